/*
 * Dialog with a cancel button and a confirm button. Confirm opens a fixed web page in WebActivity,
 * started from the host context with the title bar hidden, then closes the dialog. Content comes
 * from a view-binding delegate, not from a layout id. onCreate runs initWindow, then
 * setContentView with the binding root, then initView, in that order.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogSpecialRoomIconTipsBinding
import com.solnevik.schedule.activities.WebActivity
import app.dialog.BaseDialog
import app.format.dpToPxInt
import t.ext.setClickDebounced
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

/**
 * hostContext is kept as a property so the button handler can start WebActivity from it.
 */
class SpecialRoomTipsDialog(val hostContext: Context) : BaseDialog(hostContext) {

    val binding by ViewBindingDelegate(DialogSpecialRoomIconTipsBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is set up before content is attached, and the click handlers are wired only
        // once the binding root is in place.
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            btnCancel.setClickDebounced {
                dismiss()
            }

            btnSure.setClickDebounced {
                // The Builder is configured inside apply and then passed to WebActivity.open.
                WebActivity.open(
                    hostContext,
                    WebActivity.Builder().apply {
                        setUrl("https://mobile.schedule.example:12443/class-schedule-h5/v221/#/short-cut")
                        setShowTitle(false)
                    }
                )
                dismiss()
            }
        }
    }

    override fun getWidth(): Int {
        return 280.dpToPxInt()
    }

    /**
     * Returns 0 because the content is set from binding.root in onCreate.
     */
    override fun getLayoutId(): Int {
        return 0
    }
}
