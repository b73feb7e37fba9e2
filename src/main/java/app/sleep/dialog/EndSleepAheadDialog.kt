/*
 * Full-screen confirmation dialog for ending sleep early. onCreate runs the window setup, sets the
 * bound root view as content, then wires the clicks in onCreateAfter. Each button reports a
 * labelled click through EventTracker before it acts, and show reports an impression once the
 * dialog is displayed.
 */
package app.sleep.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import app.format.dp
import app.push.EventTracker
import com.solnevik.schedule.databinding.DialogEndSleepAheadeBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding
import t.ext.setClickDebounced
import me.simple.nicedialog.NiceFullScreenDialog

class EndSleepAheadDialog(
    context: Context,
    val onFinish: () -> Unit
) : NiceFullScreenDialog(context) {

    /**
     * Returns 0 because onCreate sets the content from the view binding, not from a layout
     * resource.
     */
    override fun setLayoutRes() = 0

    private val viewBindingDelegate = DialogViewBinding(DialogEndSleepAheadeBinding::class.java)
    private val binding: DialogEndSleepAheadeBinding by viewBindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        // Window setup must run before this, and onCreateAfter reads the bound views, so these
        // three steps keep this order.
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        // Tapping the area around the content closes the dialog.
        binding.root.setClickDebounced {
            dismiss()
        }
        binding.contentLayout.setClickDebounced {
            // swallows clicks so they do not reach the root layout
        }
        binding.endAheadBtn.apply {
            // Gives the button an outlined look: a 2dp stroke, a transparent fill and 20dp
            // corners.
            background = GradientDrawable().let {
                it.setStroke(2.dp, ColorStateList.valueOf(Color.parseColor("#6275ce")))
                it.setColor(Color.TRANSPARENT)
                it.cornerRadius = 20.dp.toFloat()
                it
            }
        }
        binding.closeImg.setClickDebounced {
            EventTracker.reportSleepInquiryCk("关闭")
            dismiss()
        }
        binding.endAheadBtn.setClickDebounced {
            EventTracker.reportSleepInquiryCk("提前结束")
            // The dialog is not dismissed here, so closing it is left to onFinish.
            onFinish.invoke()
        }
        binding.cancelBtn.setClickDebounced {
            EventTracker.reportSleepInquiryCk("我点错了")
            dismiss()
        }
    }

    override fun show() {
        super.show()
        EventTracker.reportSleepInquiryIm()
    }
}
