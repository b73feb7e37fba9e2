package app.signgroup.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogSignGroupOfficalRewardBinding
import l.s.a.a.i.b
import t.ext.setClickDebounced
import t.a.e.d

class SignGroupRewardDialog(ctx: Context, val content: String) : d(ctx) {
    private val bindingDelegate = b(DialogSignGroupOfficalRewardBinding::class.java)

    private val binding by bindingDelegate



    override fun b(savedInstanceState: Bundle?) {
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

    override fun h(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        c(savedInstanceState)
        setContentView(binding.root)
        b(savedInstanceState)
    }

}
