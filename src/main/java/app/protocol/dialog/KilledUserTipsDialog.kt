/*
 * Shows a tips dialog whose content is the view binding's root instead of a layout ID, and whose
 * agree button closes it.
 */
package app.protocol.dialog

import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import com.solnevik.schedule.databinding.DialogKilledUserTipsDialogLayoutBinding
import app.dialog.BaseDialog3
import t.ext.setClickDebounced

class KilledUserTipsDialog(val ctx: Context) : BaseDialog3(ctx) {
    private val binding: DialogKilledUserTipsDialogLayoutBinding by ViewBindingDelegate(DialogKilledUserTipsDialogLayoutBinding::class.java)

    override fun getLayoutId(): Int {
        // Returns 0 because onCreate below sets the content from the binding root instead.
        return 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The button's only action is to dismiss the dialog.
        binding.agreeButton.setClickDebounced {
            dismiss()
        }
    }

    // 使用 ViewBinding 的根布局作为内容视图
    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is set up first, and the button is wired in initView only after
        // setContentView has attached the binding root.
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }
}
