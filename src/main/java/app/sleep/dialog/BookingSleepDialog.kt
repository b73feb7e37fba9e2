/*
 * Shows the user's reserved bed, using the sleep config held by the sleep manager for the open
 * time and the floor, room and bed label. The texts are filled in when the views are set up and
 * again on each show, so a config that changes between shows is picked up. The go-room button logs
 * the tap, starts the booking flow with the current config and closes the dialog. Showing also
 * records a launch event and an impression.
 */
package app.sleep.dialog

import android.content.Context
import android.os.Bundle
import app.push.EventLogger
import app.push.EventTracker
import app.push.SleepManager
import t.ext.click
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.databinding.DialogBookingSleepBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

class BookingSleepDialog(ctx: Context) : ContextDialog(ctx) {

    override fun getThemeResId(): Int {
        return 0
    }

    private val binding: DialogBookingSleepBinding by ViewBindingDelegate(DialogBookingSleepBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initViews(savedInstanceState)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.closeImg.click {
            dismiss()
        }
        // goRoomBtn reads the current config when tapped and does nothing without one. With no
        // config, the texts keep their layout defaults.
        binding.goRoomBtn.click {
            // The config is read again at tap time, so the flow starts with the latest one and the
            // tap is ignored when none is set.
            val currentConfig = SleepManager.getInstance().sleepConfig ?: return@click
            EventTracker.reportSleepPopupReserve()
            EventLogger.logUiClick("学生公寓-床位已预定弹窗-一键抵达")
            SleepManager.getInstance().startBookingFlow(ctx, currentConfig)
            dismiss()
        }
        val sleepConfig = SleepManager.getInstance().sleepConfig
        if (sleepConfig != null) {
            SpanUtils.with(binding.titleTv)
                .append("寝室开放时间为 ${sleepConfig.openStart}")
                .create()
            // For floorId 3, roomId 12 and bedId 2 the label reads with "-3-12-2" between the
            // fixed prefix and suffix.
            binding.roomTv.text =
                "床位：八点寝室-${sleepConfig.floorId}-${sleepConfig.roomId}-${sleepConfig.bedId}号床位"
        }
    }

    /**
     * The parent show runs before the texts are refilled, so they overwrite whatever initViews
     * wrote with the config current at this moment.
     */
    override fun show() {
        super.show()
        EventLogger.logUiLaunch("床位已预定弹窗")
        // Both events are sent on every show, not just the first.
        EventTracker.reportSleepPopupReserveIm()
        val sleepConfig = SleepManager.getInstance().sleepConfig
        if (sleepConfig != null) {
            SpanUtils.with(binding.titleTv)
                .append("寝室开放时间为 ${sleepConfig.openStart}")
                .create()
            binding.roomTv.text =
                "床位：八点寝室-${sleepConfig.floorId}-${sleepConfig.roomId}-${sleepConfig.bedId}号床位"
        }
    }
}
