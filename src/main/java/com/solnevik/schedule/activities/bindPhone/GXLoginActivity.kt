/*
 * GXLoginActivity is the concrete one-tap login screen on top of GXPhoneCommonActivity. The base
 * class passes it a successful SDK response through loginWithResponse. It then reads a token from
 * that response's JSON message and reports the token with the gyuid on the IO dispatcher. If the
 * report succeeds, it creates or updates the user with the gyuid the server returned. A user
 * response goes to LoginHelper, posts PhoneLoginSuccessEvent and closes the screen; a failure
 * shows a killed-user dialog or the server message.
 */
package com.solnevik.schedule.activities.bindPhone

import android.content.Context
import android.content.Intent
import app.format.launchWithLifecycle
import app.login.helper.LoginHelper
import app.net.common.ApiManager
import app.protocol.dialog.KilledUserTipsDialog
import app.push.ToastHelper
import com.g.gysdk.GYResponse
import com.solnevik.schedule.activities.PhoneLoginActivity
import com.solnevik.schedule.beans.event.PhoneLoginSuccessEvent
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.User
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class GXLoginActivity : GXPhoneCommonActivity() {
    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            // A non-Activity context gives null here, so the new intent starts without copied
            // extras.
            val launch = (context as? android.app.Activity)?.intent?.extras
            context.startActivity(Intent(context, GXLoginActivity::class.java).apply { launch?.let { putExtras(it) } })
        }
    }

    override fun goPhoneLogin() {
        PhoneLoginActivity.launch(this)
        // The screen finishes after launching, so it is not left under the phone login screen.
        finish()
    }

    override fun loginWithResponse(res: GYResponse) {
        // Any exception in the block is passed to ApiManager.handleError. The handler also hides
        // the loading indicator that the base class showed on the login click.
        launchWithLifecycle(this, CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            dismissLoading()
        }) {
            val gyuid = res.gyuid
            val msg = res.msg
            // The message must be JSON with a "data" object holding "token". If either key is
            // missing, getJSONObject or getString throws and the exception handler takes over.
            val jsonObject = JSONObject(msg)
            val data = jsonObject.getJSONObject("data")
            val token = data.getString("token")

            val resp = withContext(Dispatchers.IO) {
                val reportResp = ApiManager.getApiService().reportGetuiPn(
                    mapOf(
                        "token" to token,
                        "gyuid" to gyuid
                    )
                )
                // Building a BaseResp<User> here gives both branches the same type, so the code
                // below handles either result.
                if (reportResp.isSuccessful.not()) {
                    // Report failed: hand the server's message and status back as a failed response
                    BaseResp<User>().apply {
                        this.msg = reportResp.msg
                        this.status = reportResp.status
                        this.data = null
                    }
                } else {
                    // The cast throws if the report's data is not a String, and that also ends in
                    // the exception handler.
                    ApiManager.getApiService().createOrUpdateUser(
                        LoginBody(
                            type = 5,
                            platform = 0,
                            gyuid = reportResp.data as String
                        )
                    )
                }
            }
            // Runs after the IO block on both branches; the exception handler calls dismissLoading() too.
            dismissLoading()
            when (resp.isSuccessful) {
                true -> {
                    // A successful response with null data does nothing: no login, no message, and
                    // the screen stays open.
                    resp.data?.run {
                        val data = resp.data ?: return@run
                        val loginHelper = LoginHelper()
                        loginHelper.startLogin(this@GXLoginActivity, data)
                        PhoneLoginSuccessEvent().post()
                        finish()
                    }
                }
                false -> {
                    if(resp.userIsKilled()){
                        KilledUserTipsDialog(this@GXLoginActivity).show()
                    }else {
                        ToastHelper.showLongToast(resp.msg)
                    }
                }
            }
        }
    }

    /**
     * These three strings fill the base class's login button and other-number link. The last is
     * the toast shown when login is tapped with the agreement box unchecked.
     */
    override fun getLoginButtonText(): String {
        return "本机号码一键登录"
    }

    override fun getOtherPhoneText(): String {
        return "其他号码登录"
    }

    override fun getAgreementHint(): String {
        return "同意服务条款才可以登录"
    }

}
