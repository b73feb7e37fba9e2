/*
 * Dialog that collects an invited code and submits it through ApiManager's pullNew. The input
 * switches to 30sp bold once it holds text and back to 14sp normal when emptied. Pressing OK with
 * a non-empty code runs the request on the IO dispatcher inside a coroutine started from the
 * activity. On success it hands the dialog to confirm and dismisses; otherwise it toasts the
 * response message. show focuses the field and opens the keyboard, and dismiss hides the keyboard
 * again.
 */
package app.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.push.ToastHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.beans.resp.InvitedCodeData
import com.solnevik.schedule.beans.resp.TaskItem
import com.solnevik.schedule.databinding.DialogInputInvitedBinding
import app.dialog.BaseDialog
import t.ext.setClickDebounced
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InputInvitedCodeDialog(
    ctx:AppCompatActivity,
    private val confirm:(InputInvitedCodeDialog)->Unit
    ) : BaseDialog(ctx) {
    /**
     * Held for callers; confirm receives the dialog itself, so the callback can read this value.
     */
    var task:TaskItem?=null
    val activity =ctx
    private val binding by com.hi.dhl.binding.viewbind.DialogViewBinding(DialogInputInvitedBinding::class.java)

    override fun initView(savedInstanceState: Bundle?) {
        with(binding){
            // Taps on the root dismiss the dialog; bg gets a do-nothing handler, so it consumes
            // its own taps.
            layoutRoot.setClickDebounced {
                dismiss()
            }
            closeIv.setClickDebounced {
                dismiss()
            }
            bg.setClickDebounced {
                // 仅消费点击事件
            }
            cancleTv.setClickDebounced {
                dismiss()
            }
            codeEdt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        if(s.isNotEmpty()){
                            codeEdt.setTextSize(TypedValue.COMPLEX_UNIT_SP,30f)
                            codeEdt.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        } else {
                            codeEdt.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                            codeEdt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        }
                    }
                }

            })
            okBtn.setClickDebounced {
                // Only an empty field is rejected before the request; whitespace-only text is sent
                // as is.
                if(codeEdt.text.toString().isEmpty()){
                    ToastHelper.instance.showLongToast("")
                    return@setClickDebounced
                }
                submitInvitedCode(codeEdt.text.toString())

            }
        }
    }

    private fun submitInvitedCode(code:String){
        // withContext moves only the network call to IO; the result handling below resumes in the
        // coroutine launched from the activity.
        activity.launchWithLifecycleDefaults{
            val resp = withContext(Dispatchers.IO){
                ApiManager.apiService.pullNew(InvitedCodeData(code))
            }

            // confirm runs before dismiss, so the callback still sees the dialog open with its
            // field contents.
            if(resp.isSuccessful) {
                confirm(this@InputInvitedCodeDialog)
                dismiss()
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }

    override fun dismiss() {
        // Hiding the keyboard needs the focused view's window token, so it is read before
        // super.dismiss closes the window.
        val focus = currentFocus
        if(focus is TextView){
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(focus.windowToken, 0)
        }
        super.dismiss()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getAnimationStyle(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun show() {
        super.show()
        // Focus is requested after super.show, so the field sits in a showing window before the
        // keyboard opens.
        binding.codeEdt.requestFocus()
        KeyboardUtils.showSoftInput()
    }
}
