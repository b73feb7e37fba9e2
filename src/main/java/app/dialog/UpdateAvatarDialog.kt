/*
 * Shows a dialog with a single avatar-update action. Tapping that action runs func and then closes
 * the dialog. Cancel, or a tap on the root frame outside the content, closes it without running
 * func.
 */
package app.dialog

import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import com.solnevik.schedule.databinding.DialogUpdateAvatarLayoutBinding
import app.dialog.BaseDialog
import t.ext.setClickDebounced
import me.simple.nm.NiceActivity

class UpdateAvatarDialog(val ctx: NiceActivity<*>, val func: () -> Unit) : BaseDialog(ctx) {

    private val binding by ViewBindingDelegate<DialogUpdateAvatarLayoutBinding>(
        DialogUpdateAvatarLayoutBinding::class.java,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.cancelTv.setClickDebounced {
            dismiss()
        }
        binding.frameRoot.setClickDebounced {
            dismiss()
        }
        // Swallow clicks on the content so they do not reach the root layout
        binding.contentLayout.setClickDebounced {
        }
        // func runs first, so it executes while the dialog is still showing.
        binding.updateAvatar.setClickDebounced {
            func.invoke()
            dismiss()
        }
    }

    /**
     * There is no layout resource id; the content view is set from binding.
     */
    override fun getLayoutId(): Int {
        return 0
    }
}
