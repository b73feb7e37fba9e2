/*
 * Routes the user to a bind-phone or phone-login screen based on GYManager's pre-login result.
 * When the cached result is still valid, the one-key screen opens at once on the top activity.
 * Otherwise a loading view is shown if ctx is a LoadingActivity, and ePreLogin is started. Its
 * callback dismisses the loading view and opens the one-key screen on success or the manual phone
 * screen on failure.
 */
package app.login.onekey

import android.app.Activity
import android.content.Context
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.solnevik.schedule.activities.PhoneLoginActivity
import com.solnevik.schedule.activities.bindPhone.BindPhoneActivity
import com.solnevik.schedule.activities.bindPhone.GXBindPhoneActivity
import com.solnevik.schedule.activities.bindPhone.GXLoginActivity
import app.push.ToastHelper
import me.simple.nm.LoadingActivity

/**
 * 一键登录辅助类
 */
class OneKeyLoginHelper {

    /**
     * 启动手机号绑定界面
     */
    fun startBindPhone(ctx: Context) {
        // The toast is shown in both branches, before the cached result is checked.
        ToastHelper.instance.showLongToast("请先绑定手机~")
        val manager = GYManager.getInstance()
        // A valid cached result skips a new pre-login request.
        if (manager.isPreLoginResultValid) {
            // 当前预取号结果有效
            com.blankj.utilcode.util.ActivityUtils.getTopActivity()?.let { activity ->
                GXBindPhoneActivity.launch(activity)
            }
        } else {
            if (ctx is LoadingActivity) {
                ctx.showLoading()
            }
            // The callback keeps ctx so it can dismiss the loading view shown just above.
            GYManager.getInstance().ePreLogin(8000, BindPhoneCallback(ctx))
        }
    }

    /**
     * 启动手机号登录界面
     */
    fun startPhoneLogin(ctx: Context) {
        val manager = GYManager.getInstance()
        if (manager.isPreLoginResultValid) {
            // 当前预取号结果有效
            com.blankj.utilcode.util.ActivityUtils.getTopActivity()?.let { activity ->
                GXLoginActivity.start(activity)
            }
        } else {
            if (ctx is LoadingActivity) {
                ctx.showLoading()
            }
            GYManager.getInstance().ePreLogin(8000, PhoneLoginCallback(ctx))
        }
    }

    /**
     * In both outcomes, loading is dismissed only if a top activity exists; if getTopActivity
     * returns null, nothing is dismissed and no screen opens.
     */
    private class BindPhoneCallback(private val ctx: Context) : GyCallBack {
        override fun onFailed(response: GYResponse?) {
            com.blankj.utilcode.util.ActivityUtils.getTopActivity()?.let { activity ->
                (ctx as? LoadingActivity)?.dismissLoading()
                BindPhoneActivity.start(activity)
            }
        }

        override fun onSuccess(response: GYResponse?) {
            com.blankj.utilcode.util.ActivityUtils.getTopActivity()?.let { activity ->
                (ctx as? LoadingActivity)?.dismissLoading()
                GXBindPhoneActivity.launch(activity)
            }
        }
    }

    /**
     * Same pattern as BindPhoneCallback, but it targets the login screens; a null top activity
     * leaves the loading view showing.
     */
    private class PhoneLoginCallback(private val ctx: Context) : GyCallBack {
        override fun onFailed(response: GYResponse?) {
            com.blankj.utilcode.util.ActivityUtils.getTopActivity()?.let { activity ->
                (ctx as? LoadingActivity)?.dismissLoading()
                PhoneLoginActivity.start(activity)
            }
        }

        override fun onSuccess(response: GYResponse?) {
            com.blankj.utilcode.util.ActivityUtils.getTopActivity()?.let { activity ->
                (ctx as? LoadingActivity)?.dismissLoading()
                GXLoginActivity.start(activity)
            }
        }
    }
}
