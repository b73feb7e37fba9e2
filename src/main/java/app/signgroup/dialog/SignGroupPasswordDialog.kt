/*
 * Dialog for editing a group password. showWithPassword opens it with a group id and the current
 * value, and the confirm button passes the text to editPassword. editPassword calls
 * updateGroupPassword on the IO dispatcher inside the activity's lifecycle scope, then posts the
 * new password on the LiveDataBus before closing. Every dismiss hides the keyboard and may post a
 * close event.
 */
package app.signgroup.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import app.dialog.BaseDialog
import t.ext.setClickDebounced
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.activities.signInPark.AdminSignGroupInfoActivity
import com.solnevik.schedule.databinding.DialogSignGroupPasswordBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

/**
 * 签到群密码弹窗
 */
open class SignGroupPasswordDialog(val ctx: AdminSignGroupInfoActivity, private val cancelFun:(()->Unit)? = null) : BaseDialog(ctx) {
    internal val binding: DialogSignGroupPasswordBinding by ViewBindingDelegate(DialogSignGroupPasswordBinding::class.java)

    /**
     * This is set by showWithPassword. While it is empty, editPassword returns without sending
     * anything.
     */
    var groupId = ""

    override fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT
    override fun getGravity() = Gravity.CENTER
    override fun getHorizontalMargin() = 0

    override fun initView(savedInstanceState: Bundle?) {
        binding.rootLayout.setClickDebounced {
            dismiss()
        }

        binding.closeImg.setClickDebounced {

            dismiss()
        }

        // 拦截内容区域点击，避免触发外层关闭
        binding.contentLayout.setClickDebounced {

        }

        binding.sureBtn.setClickDebounced {
            val password = binding.passwordEdt.text.toString()
            // An empty field shows a toast and sends no request.
            if (password.isEmpty()) {
                ToastHelper.instance.showLongToast("")
                return@setClickDebounced
            }
            editPassword(password)
        }
    }

    override fun dismiss() {
        // Focus is read before super.dismiss, while the window still holds the focused view.
        val v = this.currentFocus
        if (v is TextView) {
            //取消输入法
            val m =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            m.hideSoftInputFromWindow(v.windowToken, 0)
        }
        super.dismiss()

        // Only whether cancelFun was supplied matters here: a non-null value makes every dismiss
        // post true to closeGroupPassword.
        if (cancelFun != null) {
            LiveDataBus.get().with("closeGroupPassword").value = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.rootLayout)
        initView(savedInstanceState)
    }

    open fun showWithPassword(groupId: String, password: String) {
        // show runs first so onCreate has already set the content view before the field is filled.
        show()
        this.groupId = groupId
        binding.passwordEdt.setText(password)
        binding.passwordEdt.requestFocus()
        if (password.isNotEmpty()) {
            try {
                // This puts the cursor after the last character, at index 6 for a six-character
                // password.
                binding.passwordEdt.setSelection(password.length)
            } catch (e: Exception) {
            }
        }
        KeyboardUtils.showSoftInput()
    }

    private fun editPassword(password: String) {
        // The request is skipped when the activity is finishing, because the loading UI and the
        // callbacks act on it.
        if (ctx.isFinishing || ctx.isDestroyed) return
        if (groupId.isEmpty()) return
        ctx.showLoading()

        // On a thrown error, ApiManager handles it, and loading is cleared only if the activity is
        // still alive.
        val exception = CoroutineExceptionHandler { coroutineContext, throwable ->
            ApiManager.handleError(throwable)
            if (!ctx.isFinishing && !ctx.isDestroyed) {
                ctx.dismissLoading()
            }
        }

        ctx.launchWithLifecycle(exception) {
            val resp = withContext(Dispatchers.IO) {
                val body = mapOf("password" to password)
                ApiManager.getApiService().updateGroupPassword(groupId, "password", body)
            }
            // Loading is cleared before branching, so both the success path and the failure path
            // drop it.
            ctx.dismissLoading()
            if (resp.isSuccessful()) {
                LiveDataBus.get().with("updateSignGroupPassword").value = password
                dismiss()
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }
}
