/*
 * Shows a VIP-privilege tip dialog whose only action opens the VIP page and then closes the
 * dialog. A tap on the outer rootLayout dismisses it. contentLayout gets an empty handler, so taps
 * inside the content are consumed and do not reach the root.
 */
package app.sleep.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.push.EventTracker
import app.push.VipPageLauncher
import app.dialog.BaseDialog3
import t.ext.setClickDebounced as setOnClipClickListener
import com.solnevik.schedule.databinding.DialogSleepVipTipsBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

/**
 * VIP特权
 */
class SleepVipTipsDialog(val ctx: Context) : BaseDialog3(ctx) {

    override fun getAnimationStyle(): Int = 0

    private val binding: DialogSleepVipTipsBinding  by ViewBindingDelegate(DialogSleepVipTipsBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.contentLayout.setOnClipClickListener(EmptyClickAction)
        binding.rootLayout.setOnClipClickListener {
            dismiss()
        }

        binding.goVipImg.setOnClipClickListener {
            EventTracker.reportSleepVipCk()
            // Opens the VIP page with fixed source labels, reporting the click first; the dialog
            // is dismissed after the launch call returns.
            VipPageLauncher().launch(ctx, "furniture", "vip特权睡觉")
            dismiss()
        }
    }

    object EmptyClickAction : (View) -> Unit {
        override fun invoke(view: View) {

        }

    }

}
