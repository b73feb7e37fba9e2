/*
 * Full-screen prompt that offers VIP: on creation it reports an exposure event, then wires taps so
 * the backdrop and cancel text close it, while the VIP image reports a click, opens the VIP page
 * from the host context and closes. Subclasses change it by overriding trackExposure and by
 * resetting clicks after super.onCreateAfter.
 */
package app.signgroup.dialog

import android.content.Context
import android.os.Bundle
import app.push.EventTracker
import app.push.VipPageLauncher
import com.solnevik.schedule.databinding.DialogAddMoreSignBinding
import t.ext.setClickDebounced
import me.simple.nicedialog.NiceFullScreenDialog

open class AddMoreSignDialog(private val ctx: Context) : NiceFullScreenDialog(ctx) {

    internal val binding: DialogAddMoreSignBinding by com.hi.dhl.binding.viewbind.DialogViewBinding(
        DialogAddMoreSignBinding::class.java
    )

    val clockModel by lazy {
        VipPageLauncher()
    }

    fun getHostContext(): Context = ctx

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        trackExposure()
        binding.container.setClickDebounced {
            dismiss()
        }
        binding.contentImg.setClickDebounced {
            // 消费点击，避免触发根布局的关闭
        }
        binding.cancelTv.setClickDebounced {
            dismiss()
        }
        binding.openVipImg.setClickDebounced {
            EventTracker.reportGroupAddclockVipCk(EventTracker.classType)
            clockModel.launch(getHostContext(), "clock",
                EventTracker.pageFrom)
            dismiss()
        }

    }

    open fun trackExposure() {
        EventTracker.reportGroupAddclockVipIm(EventTracker.classType)
    }

    /**
     * Binding root is set as content between onCreateBefore and onCreateAfter, which is why
     * setLayoutRes returns 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

    override fun setLayoutRes(): Int = 0
}
