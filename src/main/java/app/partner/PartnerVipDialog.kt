/*
 * Provides a base VIP prompt dialog whose subclasses supply the title image and decide what the
 * cancel and open buttons do. The open handler receives the VipPageLauncher created in initView.
 */
package app.partner

import android.content.Context
import android.os.Bundle
import app.push.VipPageLauncher
import app.dialog.BaseDialog3
import t.ext.singleClick
import com.solnevik.schedule.databinding.DialogCommonPartnerVipLayoutBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

abstract class PartnerVipDialog(val ctx: Context) : BaseDialog3(ctx) {
    private val binding by ViewBindingDelegate(DialogCommonPartnerVipLayoutBinding::class.java)

    private var vipProxy: VipPageLauncher? = null

    abstract fun getImageResource(): Int
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        vipProxy = VipPageLauncher()

        // Only taps on the dialog's own root view dismiss it, not touches outside the window.
        setCanceledOnTouchOutside(false)

        binding.root.singleClick { dismiss() }
        // The empty handler catches taps on the content area, so they do not reach the root's
        // dismiss handler.
        binding.contentLayout.singleClick { }

        binding.titleImage.setImageResource(getImageResource())

        binding.cancelTv.singleClick {
            // The subclass callback runs before the dialog is dismissed.
            onCancelClick()
            dismiss()
        }

        binding.openImage.singleClick {
            dismiss()
            // The value is set in initView, so it is non-null whenever this button can be clicked.
            onOpenImage(vipProxy!!)
        }
    }

    abstract fun onOpenImage(proxy: VipPageLauncher)

    abstract fun onCancelClick()

    override fun getLayoutId(): Int {
        return 0
    }
}
