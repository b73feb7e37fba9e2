/*
 * Shows a password menu with two actions. The first finds a lost password and the second changes
 * the password. Each action reports a tracking event with its label, shows its follow-up dialog
 * and then dismisses this one. Both action buttons get the same rounded, stroked background, built
 * in code rather than from a resource. The close image only dismisses the dialog.
 */
package app.note.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import app.format.dp
import app.push.EventTracker
import app.dialog.BaseDialog3
import t.ext.clickDebounced
import com.solnevik.schedule.databinding.DialogAboutPasswordLayoutBinding
import me.simple.nm.NiceActivity

class PasswordDialog(val ctx: NiceActivity<*>) : BaseDialog3(ctx) {

    private val binding by com.hi.dhl.binding.viewbind.DialogViewBinding(DialogAboutPasswordLayoutBinding::class.java)

    /**
     * Both follow-up dialogs are lazy. Each is built on its first click and then reused by later
     * clicks on this instance.
     */
    private val findPasswordDialog by lazy {
        FindNotePasswordDialog(ctx)
    }

    private val changePasswordDialog by lazy {
        EditNotePasswordDialog(ctx)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.closeImage.clickDebounced {
            dismiss()
        }
        val findPasswordTv = binding.findPasswordTv
        // Gives a translucent fill, a 2 dp stroke and a 22 dp corner radius. The same setup is
        // repeated for the edit button below.
        findPasswordTv.background = GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.parseColor("#66E5E9FB"))
            setStroke(2.dp, Color.parseColor("#CCD4F8"))
            cornerRadius = 22.dp.toFloat()
        }
        val editPasswordTv = binding.editPasswordTv
        editPasswordTv.background = GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.parseColor("#66E5E9FB"))
            setStroke(2.dp, Color.parseColor("#CCD4F8"))
            cornerRadius = 22.dp.toFloat()
        }
        findPasswordTv.clickDebounced {
            EventTracker.instance.reportNotePrivateSetting("找回密码")
            // The follow-up dialog is shown first, and then this menu is dismissed, so one dialog
            // replaces the other.
            findPasswordDialog.show()
            dismiss()
        }
        editPasswordTv.clickDebounced {
            EventTracker.instance.reportNotePrivateSetting("修改密码")
            changePasswordDialog.show()
            dismiss()
        }
    }

    override fun getAnimationStyle(): Int {
        return 0
    }

    /**
     * Uses the delegated binding's root as the content. initView can only reach the views after
     * setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

}
