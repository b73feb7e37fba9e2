/*
 * Runs a two-step password setup for notes, driven by callbacks from PasswordKeypad. The first
 * completed entry is stored, and after 500 ms the title switches to the confirmation prompt and
 * the keypad is cleared. A matching second entry opens NoteBookQuestionDialog with that password
 * and closes this dialog after 500 ms. A mismatch shows the tip text, and the second callback
 * hides it again. Open the dialog through showDialog so the stored password and view state start
 * fresh each time.
 */
package app.note.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.view.children
import app.push.PasswordKeypad
import app.dialog.BaseDialog3
import t.ext.gone
import t.ext.singleClick
import t.ext.visible
import com.solnevik.schedule.databinding.DialogSetNotePasswordLayoutBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import me.simple.nm.NiceActivity

class NotePasswordDialog2(ctx: NiceActivity<*>) : BaseDialog3(ctx) {

    private val binding by ViewBindingDelegate(DialogSetNotePasswordLayoutBinding::class.java)
    val activity: NiceActivity<*> = ctx
    private lateinit var notePasswordUIHelper: PasswordKeypad
    /**
     * While this is empty, the next completed entry counts as the first one; otherwise it is
     * compared as the confirmation.
     */
    private var password = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The keypad is created here, so clearSelection and resetDialog only work after onCreate
        // has run.
        notePasswordUIHelper = PasswordKeypad()
        notePasswordUIHelper.bind(
            activity,
            binding.passwordContainer,
            binding.numberList,
            {
                // First entry stores the password, the second entry has to match it
                if (password.isEmpty()) {
                    // Joins the entered digits in order, e.g. [1, 2, 3, 4] becomes "1234".
                    password = it.joinToString("")
                    // The delay leaves the finished entry on screen briefly before the second step
                    // clears it.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.titleTv.text = "确认密码"
                        clearSelection()
                        notePasswordUIHelper.reset()
                    }, 500)
                } else {
                    if (it.joinToString("") == password) {
                        notePasswordUIHelper.reset()
                        Handler(Looper.getMainLooper()).postDelayed({
                            NoteBookQuestionDialog(activity).showWithPassword(password)
                            dismiss()
                        }, 500)

                    } else {
                        // The stored password is kept, so the user only has to retry the
                        // confirmation.
                        binding.tipsTv.visible()
                    }
                }
            },
            {
                binding.tipsTv.gone()
            })

        binding.closeDialog.singleClick {
            dismiss()
        }
    }

    fun showDialog() {
        show()
        // Runs after show(), which triggers onCreate on the first display, so the keypad already
        // exists.
        resetDialog()
    }

    private fun resetDialog() {
        password = ""
        binding.tipsTv.gone()
        binding.titleTv.text = "请输入密码"
        clearSelection()
    }

    private fun clearSelection() {
        binding.passwordContainer.children.forEach {
            it.isSelected = false
        }
        notePasswordUIHelper.reset()
    }

    override fun getLayoutId(): Int {
        return 0
    }
}
