/*
 * Presents a full-screen dress offer. Close dismisses it, while tapping the background or the
 * dress image checks membership: VIP users get a dismiss and others get the VIP page. The dress
 * image also reports a click event first, and showFrom displays the dialog and records an
 * impression tagged with its source.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import app.push.EventTracker
import app.push.UserManager
import app.push.VipPageLauncher
import com.solnevik.schedule.databinding.DialogVipGetDressBinding
import t.ext.setClickDebounced
import me.simple.nicedialog.NiceFullScreenDialog

class VipGetDressDialog(val ctx: Context) : NiceFullScreenDialog(ctx) {
    private val bindingDelegate = com.hi.dhl.binding.viewbind.DialogViewBinding(DialogVipGetDressBinding::class.java)
    private val binding: DialogVipGetDressBinding
        get() = bindingDelegate.getValue(this, VipGetDressDialog::binding)
    override fun onCreateAfter(savedInstanceState: Bundle?) {
        binding.closeImage.setClickDebounced { _ ->
            dismiss()
        }

        binding.backgroundImage.setClickDebounced { _ ->
            handleVipStatus()
        }

        binding.vipDressImage.setClickDebounced { _ ->
            EventTracker.reportDressNewDialog()
            handleVipStatus()
        }

    }

    override fun setLayoutRes(): Int= 0

    private fun handleVipStatus(){
        // A null user counts as non-VIP, so logged-out users are sent to the VIP page.
        val user = UserManager.getUser()
        if (user?.isVip == true){
            dismiss()
        }else{
            // Opens the VIP page with the "mallFree" tag, and the dialog is not dismissed on this
            // path.
            VipPageLauncher().launch(ctx,"mallFree","")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

    fun showFrom(from: String) {
        // show() runs before the impression report, so the event is recorded after the dialog
        // appears.
        show()
        EventTracker.reportDressNewDialogIm(from)
    }
}
