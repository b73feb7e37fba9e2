/*
 * Lets the user reset the notebook password by answering the safety question stored on the cached
 * user in NoteBookCache. initView styles the inputs and wires the close and confirm buttons, and
 * show clears both fields each time the dialog appears. On confirm, the typed answer and the
 * minimum password length are checked first. Only then does editPassword send the new password on
 * the IO dispatcher and copy the returned hash and salt into the cached user.
 */
package app.note.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.databinding.DialogFindNotePasswordLayoutBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as DialogBindingDelegate
import t.ext.hideView
import t.ext.onClick
import t.ext.showView
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventTracker
import app.push.NoteBookCache
import app.push.ToastHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

class FindNotePasswordDialog(context: NiceActivity<*>) : BaseBindingDialog(context) {

    /**
     * The base class receives this binding through getViewBinding.
     */
    private val binding by DialogBindingDelegate(DialogFindNotePasswordLayoutBinding::class.java)

    /**
     * Kept as NiceActivity rather than a plain Context because editPassword needs its showLoading
     * and dismissLoading and passes it to launchWithLifecycle.
     */
    val activity = context

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.closeImage.onClick {
            dismiss()
        }
        binding.questionTv.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("")))
            cornerRadius = DimenUtils.dp(3).toFloat()
        }
        binding.answerEdt.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.WHITE))
            setStroke(DimenUtils.dp(2), Color.parseColor(""))
            cornerRadius = DimenUtils.dp(3).toFloat()
        }
        binding.passwordEdt.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.WHITE))
            setStroke(DimenUtils.dp(2), Color.parseColor(""))
            cornerRadius = DimenUtils.dp(3).toFloat()
        }
        // The string template turns a null user or question into the literal text "null" rather
        // than an empty label.
        binding.questionTv.text = "${NoteBookCache.instance.user?.SafetyQuestion}"
        binding.answerEdt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editeable: Editable?) {
                if (editeable == null) return
                val text = editeable.toString()
                if (text.isEmpty()) {
                    showView(binding.tipsTv)
                } else if (text != NoteBookCache.instance.user?.SafetyAnswer) {
                    hideView(binding.tipsTv)
                } else {
                    showView(binding.tipsTv)
                }
            }

        })

        binding.sureBtn.onClick {
            val answer = binding.answerEdt.text.toString()
            // Exact, case-sensitive comparison; if the cached user is null, the right side is null
            // and every typed answer is rejected.
            if (answer != NoteBookCache.instance.user?.SafetyAnswer) {
                ToastHelper.instance.showLongToast("")
                return@onClick
            }
            // Length counts UTF-16 chars, so "abc" is rejected and "abcd" passes.
            if (binding.passwordEdt.text.toString().length < 4) {
                ToastHelper.instance.showLongToast("")
                return@onClick
            }

            editPassword()
        }
    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun show() {
        super.show()
        // The fields are reset after super.show so a dialog shown again starts with empty inputs.
        binding.answerEdt.requestFocus()
        binding.answerEdt.setText("")
        binding.passwordEdt.setText("")
        showView(binding.tipsTv)
        //弹出键盘
        KeyboardUtils.showSoftInput()
    }

    //修改密码，重置密码
    private fun editPassword() {
        activity.showLoading()
        // Catches any exception thrown in the launched block, including the network call, so
        // loading is also dismissed on failure and not only on the normal path below.
        val handler = CoroutineExceptionHandler { _, ex ->
            ApiManager.handleError(ex)
            activity.dismissLoading()
        }
        // Only the new password is sent; the safety answer was already checked locally in the
        // confirm handler.
        val requestMap = mapOf(
            "Password" to binding.passwordEdt.text.toString(),
        )
        launchWithLifecycle(activity, handler) {
            val response = withContext(Dispatchers.IO) {
                ApiManager.apiService.setNoteBookPasswordFromMap(requestMap)
            }
            // Dismissed before the result is inspected, so the indicator closes for both success
            // and server-reported errors.
            activity.dismissLoading()
            if (response.isSuccessful) {
                if (response.data != null) {
                    val user = NoteBookCache.instance.user
                    if (user != null) {
                        // Keeps the cached user's hash and salt in step with what the server now
                        // stores.
                        user.PasswordMd5 = response.data!!.PasswordMd5
                        user.Salt = response.data!!.Salt
                    }
                    EventTracker.instance.reportNotePrivateReset()
                    dismiss()
                }
            } else {
                // The dialog stays open on a server error, so the user can correct the input and
                // confirm again.
                ToastHelper.instance.showLongToast(response.msg)
            }
        }
    }
}
