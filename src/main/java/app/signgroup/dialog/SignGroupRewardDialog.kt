package app.signgroup.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogSignGroupOfficalRewardBinding
import l.s.a.a.i.b
import t.ext.e
import t.a.e.d

class SignGroupRewardDialog(ctx: Context, val content: String) : d(ctx) {
    private val bindingDelegate = b(DialogSignGroupOfficalRewardBinding::class.java)

    private val binding by bindingDelegate



    override fun b(savedInstanceState: Bundle?) {
        binding.rootLayout.e {
            dismiss()
        }
        binding.sureBtn.e {
            dismiss()
        }
        binding.closeImage.e {
            dismiss()
        }
        // Consumes taps on the content so they don't reach rootLayout and dismiss the dialog
        binding.contentLayout.e {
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
