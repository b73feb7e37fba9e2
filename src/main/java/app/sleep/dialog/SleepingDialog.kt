/*
 * Shows the user's assigned bed from the shared sleep config. The go-to-room button reports an
 * event, starts the sleeping flow with that same config and closes the dialog. Back presses are
 * ignored.
 */
package app.sleep.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.solnevik.schedule.beans.resp.sleep.SleepConfigResp
import com.solnevik.schedule.databinding.DialogSleepingBinding
import app.push.EventTracker
import app.push.SleepManager
import t.ext.setClickDebounced as setOnClipClickListener
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

class SleepingDialog(ctx: Context) : ContextDialog(ctx) {
    private val binding: DialogSleepingBinding by ViewBindingDelegate(DialogSleepingBinding::class.java)

    override fun getThemeResId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initViews(savedInstanceState)
    }

    override fun show() {
        super.show()
        // An arrival-popup event is reported each time the dialog is shown.
        EventTracker.reportSleepPopupArriveIm()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val sleepConfig = SleepManager.getInstance().sleepConfig

        // With no sleep config loaded, the bed text keeps its layout value and the button gets no
        // click listener here, so tapping it does nothing.
        sleepConfig?.let {
            binding.roomTv.text =
                "床位：八点寝室-${it.floorId}-${it.roomId}-${it.bedId}号床位"

            binding.goRoomBtn.setOnClipClickListener(GoRoomClickListener(it, binding))
        }

    }

    inner class GoRoomClickListener(
        private val sleepConfig: SleepConfigResp,
        private val binding: DialogSleepingBinding
    ) :
        (View) -> Unit {
        override fun invoke(view: View) {
            EventTracker.reportSleepPopupArrive()
            // Passes the config captured when the views were built, not a fresh read from
            // SleepManager.
            SleepManager.getInstance().startSleepingFlow(ctx, sleepConfig)
            dismiss()
        }

    }

    override fun onBackPressed() {
        // Back presses are ignored so the dialog stays open
    }
}
