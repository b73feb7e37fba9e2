package l.u0.e.k.todo

import android.os.Bundle
import app.push.VipPageLauncher
import com.solnevik.schedule.databinding.DialogSaveCustomTodoVipLayoutBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced
import me.simple.nicedialog.NiceFullScreenDialog

class SaveCustomTodoVipDialog(val ctx: NiceActivity<*>) : NiceFullScreenDialog(ctx) {

    private val binding: DialogSaveCustomTodoVipLayoutBinding by DialogViewBinding(DialogSaveCustomTodoVipLayoutBinding::class.java)

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        binding.rootLayout.setClickDebounced {
            dismiss()
        }
        binding.cancleTv.setClickDebounced {
            dismiss()
        }
        // The empty handler makes the content panel consume taps so they do not reach rootLayout
        // and dismiss the dialog.
        binding.contentLayout.setClickDebounced {
        }
        binding.openVipImg.setClickDebounced {
            VipPageLauncher().launch(ctx, "todo", "待办自定义背景")
            dismiss()
        }
    }

    /**
     * Content comes from the view binding rather than a layout resource, which is why setLayoutRes
     * returns 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

    override fun setLayoutRes(): Int = 0

}
