/*
 * Lets the user change the notebook password. The typed current password is checked against the
 * cached user's salted MD5 hash before the new password is sent to the server. The server's
 * returned hash and salt then replace the cached ones. Each show() clears both fields, shows the
 * tip, and opens the keyboard on the current-password field. While the user types, a watcher
 * toggles the tip. The confirm button checks lengths and the hash, then editPassword runs the
 * request off the main thread and updates the cache.
 */
package app.note.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.viewbinding.ViewBinding
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventTracker
import app.push.NoteBookCache
import app.push.ToastHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.qiniu.android.utils.MD5
import com.solnevik.schedule.databinding.DialogEditNotePasswordLayoutBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.clickDebounced
import t.ext.hideView
import t.ext.showView

/**
 * The hosting NiceActivity supplies the loading indicator and the lifecycle scope used by
 * editPassword.
 */
class EditNotePasswordDialog(val context: NiceActivity<*>) : BaseBindingDialog(context) {

    private val binding by ViewBindingDelegate(DialogEditNotePasswordLayoutBinding::class.java)

    override fun getViewBinding(): ViewBinding = binding
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.closeImage.clickDebounced {
            dismiss()
        }

        binding.currentPasswordEdt.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.WHITE))
            setStroke(DimenUtils.dp(2), Color.parseColor("#CCD4F8"))
            cornerRadius = DimenUtils.dp(3).toFloat()
        }

        binding.passwordEdt.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.WHITE))
            setStroke(DimenUtils.dp(2), Color.parseColor("#CCD4F8"))
            cornerRadius = DimenUtils.dp(3).toFloat()
        }
        binding.currentPasswordEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // tipsTv is hidden only when exactly four characters are typed and their hash differs
            // from the stored PasswordMd5. Empty text, any other length, or a matching hash shows
            // it.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val pass = it.toString()
                    if (pass.isEmpty()) {
                        binding.tipsTv.showView()
                    } else if (pass.length == 4) {
                        // The hash is MD5 over the typed text followed by the cached Salt, the
                        // same rule the confirm button uses.
                        val reqPassword = MD5.encrypt((pass + NoteBookCache.instance.user?.Salt).toByteArray())
                        if (reqPassword == NoteBookCache.instance.user?.PasswordMd5) {
                            binding.tipsTv.showView()
                        } else {
                            binding.tipsTv.hideView()
                        }
                    } else {
                        binding.tipsTv.showView()
                    }
                }
            }

        })
        binding.sureBtn.clickDebounced {
            // A tap with fewer than four characters in either field does nothing and gives the
            // user no message.
            if (binding.currentPasswordEdt.text.toString().length < 4) {
                return@clickDebounced
            }
            if (binding.passwordEdt.text.toString().length < 4) {
                return@clickDebounced
            }
            // the new password is only sent when the current one matches the stored hash
            val reqPassword = MD5.encrypt((binding.currentPasswordEdt.text.toString() + NoteBookCache.instance.user?.Salt).toByteArray())
            if (reqPassword != NoteBookCache.instance.user?.PasswordMd5) {
                return@clickDebounced
            }
            editPassword()
        }
    }

    private fun editPassword() {
        context.showLoading()

        // A thrown request error skips the dismissLoading call after the request, so this handler
        // must hide the loading indicator itself.
        val errorHandler = CoroutineExceptionHandler { _, error ->
            ApiManager.handleError(error)
            context.dismissLoading()
        }

        // The server response, not the client, supplies the new hash and salt.
        val params = mutableMapOf("Password" to binding.passwordEdt.text.toString())
        context.launchWithLifecycle(errorHandler) {
            val resp =
                withContext(Dispatchers.IO) {
                    // The call runs on Dispatchers.IO. Execution then resumes in the launched
                    // scope to touch views and the cache.
                    ApiManager.apiService.setNoteBookPasswordFromMap(params)
                }

            context.dismissLoading()
            if (resp.isSuccessful) {
                // A successful response with null data leaves the dialog open and the cache
                // unchanged, and shows no toast.
                if (null != resp.data) {
                    // Storing the returned hash and salt makes later checks, in this dialog and
                    // elsewhere, compare against the new password.
                    NoteBookCache.instance.user?.let { user ->
                        user.PasswordMd5 = resp.data!!.PasswordMd5
                        user.Salt = resp.data!!.Salt
                    }
                    EventTracker.reportNotePrivateReset()

                    dismiss()
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    override fun show() {
        // Fields are reset after super.show() on every show, so input from an earlier showing does
        // not carry over.
        super.show()
        binding.currentPasswordEdt.setText("")
        binding.passwordEdt.setText("")
        binding.tipsTv.showView()
        binding.currentPasswordEdt.requestFocus()
        KeyboardUtils.showSoftInput()
    }

}
