/*
 * Full-screen upsell dialog for one-key sleep. onCreate sets up the window, sets the bound root as
 * content, then wires the clicks in onCreateAfter. The buy button opens the VIP page through the
 * launcher, and show reports an impression tagged with sourceTag.
 */
package app.sleep.dialog

import android.content.Context
import android.os.Bundle
import app.push.EventTracker
import app.push.VipPageLauncher
import com.solnevik.schedule.databinding.DialogOneKeySleepBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding
import t.ext.setClickDebounced
import me.simple.nicedialog.NiceFullScreenDialog

class OneKeySleepDialog(
    val ctx: Context,
    val sourceTag: String
) : NiceFullScreenDialog(ctx) {

    override fun setLayoutRes() = 0

    private val viewBindingDelegate =
        DialogViewBinding(DialogOneKeySleepBinding::class.java)
    private val binding: DialogOneKeySleepBinding by viewBindingDelegate
    /**
     * Built lazily, so it is created only on the first buy click.
     */
    private val tracker by lazy {
        VipPageLauncher()
    }
    override fun onCreateAfter(savedInstanceState: Bundle?) {
        // A tap outside the buttons closes the dialog without reporting a click.
        binding.root.setClickDebounced {
            dismiss()
        }
        binding.buyVipBtn.setClickDebounced {
            EventTracker.reportSleepPopupRootCk("立即开通")
            tracker.launch(ctx, "furniture", "一键睡觉")
            // Closes the dialog after the VIP page launch is requested.
            dismiss()
        }
        binding.closeTv.setClickDebounced {
            EventTracker.reportSleepPopupRootCk("放弃优惠")
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

    override fun show() {
        super.show()
        EventTracker.reportSleep_popup_root_im(sourceTag)
    }
}
