package app.dialog

import android.content.Context
import android.os.Bundle
import app.push.EventTracker
import app.push.UserManager
import app.push.VipPageLauncher
import com.solnevik.schedule.databinding.DialogVipGetDressBinding
import t.ext.setClickDebounced
import t.a.e.d

class VipGetDressDialog(val ctx: Context) : d(ctx) {
    private val bindingDelegate = l.s.a.a.i.b(DialogVipGetDressBinding::class.java)
    private val binding: DialogVipGetDressBinding
        get() = bindingDelegate.a(this, VipGetDressDialog::binding)
    override fun b(savedInstanceState: Bundle?) {
        binding.closeImg.setClickDebounced { _ ->
            dismiss()
        }

        binding.backgroundImage.setClickDebounced { _ ->
            handleVipStatus()
        }

        binding.vipDressGetImage.setClickDebounced { _ ->
            EventTracker.reportDressNewDialog()
            handleVipStatus()
        }

    }

    override fun h(): Int= 0

    private fun handleVipStatus(){
        val user = UserManager.getUser()
        if (user?.isVip == true){
            dismiss()
        }else{
            VipPageLauncher().launch(ctx,"mallFree","")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        c(savedInstanceState)
        setContentView(binding.root)
        b(savedInstanceState)
    }

    fun showFrom(from: String) {
        show()
        EventTracker.reportDressNewDialogIm(from)
    }
}
