/*
 * Shows the partnering-success tip, which closes through its start button after logging the click.
 * Every dismissal that goes through this class then posts a PartnerDialogDismissEvent so other
 * components can react.
 */
package app.partner

import android.os.Bundle
import android.view.Gravity
import app.push.EventLogger
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import com.solnevik.schedule.beans.event.partner.PartnerDialogDismissEvent
import com.solnevik.schedule.databinding.DialogNewPartnerTipsLayoutBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding
import me.simple.nm.NiceActivity

class PartnerTipsDialog(ctx:NiceActivity<*>) :BaseDialog3(ctx) {
    val activity =ctx

    private val bindingDelegate =
        DialogViewBinding(DialogNewPartnerTipsLayoutBinding::class.java)
    private val binding: DialogNewPartnerTipsLayoutBinding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }


    override fun initView(savedInstanceState: Bundle?) {
        // The empty handler makes the content area consume taps. No close-on-tap handler is set on
        // the root here, so only the start button closes the dialog.
        binding.contentLayout.setClickDebounced { }
        binding.startBtn.setClickDebounced {
            EventLogger.logUiClick("结伴详情页-结伴成功弹窗-开启结伴之旅")
            dismiss()
        }
    }

    override fun getGravity(): Int = Gravity.NO_GRAVITY

    /**
     * The event is posted after super.dismiss(), so receivers see the dialog already closed,
     * whether dismiss came from the button or another caller.
     */
    override fun dismiss() {
        super.dismiss()
        PartnerDialogDismissEvent().postEvent()
    }

}
