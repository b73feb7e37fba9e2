/*
 * One-tap phone binding screen built on GXPhoneCommonActivity. It supplies the button and hint
 * labels and hands off to BindPhoneActivity when the user wants another number. From an SDK
 * response it reads data.token out of the JSON message and sends it with the gyuid to
 * bindHomePhone. On success it saves the returned phone into the cached user and closes the
 * screen.
 */
package com.solnevik.schedule.activities.bindPhone

import android.content.Context
import android.content.Intent
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import app.push.UserManager
import com.g.gysdk.GYResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 绑定手机号
 */
class GXBindPhoneActivity : GXPhoneCommonActivity() {
    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, GXBindPhoneActivity::class.java))
        }
    }

    override fun getLoginButtonText(): String {
        return "本机号码一键绑定"
    }

    override fun getOtherPhoneText(): String {
        return "其他号码绑定"
    }

    /**
     * Calling finish means going back from the manual bind screen does not return here.
     */
    override fun goPhoneLogin() {
        BindPhoneActivity.start(this)
        finish()
    }

    override fun getAgreementHint(): String {
        return "同意服务条款才可以绑定"
    }

    override fun loginWithResponse(res: GYResponse) {
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            dismissLoading()
        }
        launchWithLifecycle(exceptionHandler) {
            // The JSON is parsed inside the coroutine, so a missing "data" or "token" raises an
            // exception that goes to the handler, which dismisses loading.
            val jsonObject = JSONObject(res.getMsg())
            val dataJSON = jsonObject.getJSONObject("data")
            val token = dataJSON.getString("token")
            val netRes = withContext(Dispatchers.IO) {
                val params = mapOf(
                    "token" to token,
                    "gyuid" to res.getGyuid(),
                )
                ApiManager.apiService.bindHomePhone(params)
            }
            dismissLoading()
            if (netRes.isSuccessful()) {
                // The response data is saved as the user's new phone only if a user is cached.
                // Either way, the screen closes.
                UserManager.user?.let { UserManager.saveUser(it.apply { phone = netRes.data as String }) }
                finish()
            } else {
                ToastHelper.showLongToast(netRes.msg)
            }
        }
    }
}
