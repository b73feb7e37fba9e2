/*
 * Shows a full-screen dialog with the given content text, which closes on a tap on the background,
 * the confirm button or the close image. Its view comes from a ViewBinding delegate rather than a
 * layout resource.
 */
package app.signgroup.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogSignGroupOfficalRewardBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding
import t.ext.setClickDebounced
import me.simple.nicedialog.NiceFullScreenDialog

class SignGroupRewardDialog(ctx: Context, val content: String) : NiceFullScreenDialog(ctx) {
    private val bindingDelegate = DialogViewBinding(DialogSignGroupOfficalRewardBinding::class.java)

    private val binding by bindingDelegate



    override fun onCreateAfter(savedInstanceState: Bundle?) {
        binding.rootLayout.setClickDebounced {
            dismiss()
        }
        binding.sureBtn.setClickDebounced {
            dismiss()
        }
        binding.closeImage.setClickDebounced {
            dismiss()
        }
        // Consumes taps on the content so they don't reach rootLayout and dismiss the dialog
        binding.contentLayout.setClickDebounced {
        }
        binding.contentTv.text = content
    }

    override fun setLayoutRes(): Int {
        return 0
    }

    /**
     * Runs onCreateBefore, sets binding.root as content, then runs onCreateAfter, so listeners
     * attach to views already in the dialog; the value from setLayoutRes is not used here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

}
