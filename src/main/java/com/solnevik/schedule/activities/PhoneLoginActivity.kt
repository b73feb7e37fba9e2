/*
 * Adds a login button to the shared bind-phone form. The button checks the number and code, then
 * login shows the loader and calls createOrUpdateUser on the IO dispatcher. On the main side, a
 * successful answer with a user goes to LoginHelper, posts PhoneLoginSuccessEvent so the login
 * page underneath closes as well, and finishes. A killed account shows its tips dialog, and any
 * other answer toasts the server message.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import app.format.launchWithLifecycle
import app.login.helper.LoginHelper
import app.net.common.ApiManager
import app.protocol.dialog.KilledUserTipsDialog
import app.push.ToastHelper
import com.solnevik.schedule.activities.bindPhone.CommonBindPhoneActivity
import com.solnevik.schedule.beans.event.PhoneLoginSuccessEvent
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.databinding.ActivityPhoneLoginBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.setClickDebounced

/**
 * Logs in with a phone number and the SMS code sent to it (login type 6); the code is requested
 * by the shared phone form.
 */
class PhoneLoginActivity : CommonBindPhoneActivity<ActivityPhoneLoginBinding>() {

    companion object {
        /** The launch extras of the screen it opens from (a widget's key, the +2000 offer) go on to the log-in. */
        @JvmStatic
        fun start(context: Context) {
            // Extras are copied only when the context is an Activity; from any other Context the
            // new screen starts without them.
            val launch = (context as? android.app.Activity)?.intent?.extras
            context.startActivity(Intent(context, PhoneLoginActivity::class.java).apply { launch?.let { putExtras(it) } })
        }

        @JvmStatic
        fun launch(context: Context) = start(context)
    }

    override fun getPhoneText() = phoneInput.text.toString()

    override fun initView() {
        super.initView()
        titleBar.setToolbarTitle("手机号登录")
    }

    override fun initData() {
    }

    override fun initListener() {
        sureButton.setClickDebounced {
            // Spaces are stripped first, so a number typed in spaced groups is measured by its
            // digits alone. Only a length under 11 is rejected, so longer input still passes.
            val phone = getPhoneText().replace(" ", "")
            val code = codeInput.text.toString().trim()
            when {
                phone.length < 11 -> ToastHelper.showLongToast("手机号不正确")
                code.isEmpty() -> ToastHelper.showLongToast("请输入验证码")
                else -> login(phone, code)
            }
        }
    }

    private fun login(phone: String, code: String) {
        showLoading()
        // A thrown network or parsing error skips the normal path below, which is why this handler
        // must hide the loader too.
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            dismissLoading()
            ApiManager.handleError(e)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 6, phone = phone, code = code))
            }
            // The loader is hidden before the answer is checked, so every branch below runs with
            // it gone.
            dismissLoading()
            val user = resp.data
            when {
                resp.isSuccessful && user != null -> {
                    LoginHelper().startLogin(this@PhoneLoginActivity, user)
                    PhoneLoginSuccessEvent().post()
                    finish()
                }
                resp.userIsKilled() -> KilledUserTipsDialog(this@PhoneLoginActivity).show()
                else -> ToastHelper.showLongToast(resp.msg)
            }
        }
    }
}
