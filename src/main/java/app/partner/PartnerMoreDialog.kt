/*
 * Shows a small action dialog whose delete-partner entry runs the callback given to the
 * constructor and then closes. The cancel entry and taps on the background close it without
 * calling the callback, while taps inside the content area are absorbed.
 */
package app.partner

import android.os.Bundle
import android.view.Gravity
import app.dialog.BaseDialog
import t.ext.setClickDebounced
import com.solnevik.schedule.databinding.DialogPartnerDetailMoreLayoutBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding
import me.simple.nm.NiceActivity

class PartnerMoreDialog(ctx:NiceActivity<*>, func:()->Unit):BaseDialog(ctx) {

    val activity =ctx
    val onMoreClick=func

    private val bindingDelegate = DialogViewBinding(DialogPartnerDetailMoreLayoutBinding::class.java)
    private val binding: DialogPartnerDetailMoreLayoutBinding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.cancelTv.setClickDebounced {
            dismiss()
        }
        binding.root.setClickDebounced {
            dismiss()
        }
        // An empty handler lets the content area consume taps so they do not fall through to the
        // root's dismiss handler.
        binding.contentLayout.setClickDebounced { }
        binding.deletePartnerTv.setClickDebounced {
            // The callback runs before dismiss, so it sees the dialog still open.
            onMoreClick()
            dismiss()
        }
    }

    override fun getGravity(): Int = Gravity.NO_GRAVITY

}
