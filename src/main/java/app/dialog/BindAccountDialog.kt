/*
 * Shows a dialog that links the signed-in user to a WeChat or QQ account. Tapping a platform row
 * first checks through UMShareAPI that the app is installed. It then asks the share SDK for that
 * platform's user info and closes the dialog. The SDK callback passes the returned openid to
 * bindAccount, which posts it to the API on the IO dispatcher inside a lifecycle-bound coroutine.
 * On success the cached user records the bind type, is saved, and onBound runs. The host
 * activity's loading indicator opens before the request and closes after the response or in the
 * nested exception handler.
 */
package app.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import app.protocol.dialog.ShareAuthListener
import app.format.dpToPxInt
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.net.common.ApiManager.handleError
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.App
import com.solnevik.schedule.databinding.DialogBindAccountLayoutBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import kotlin.coroutines.CoroutineContext

/**
 * onBound runs only after the server reports success, not when the user closes the dialog or the
 * request fails.
 */
class BindAccountDialog(ctx: NiceActivity<*>, val onBound: () -> Unit) : BaseDialog3(ctx) {
    /**
     * onCreate installs this binding's root as the content view, so its views exist by the time
     * initView runs.
     */
    private val binding: DialogBindAccountLayoutBinding by ViewBindingDelegate(DialogBindAccountLayoutBinding::class.java)
    val activity = ctx

    override fun initView(savedInstanceState: Bundle?) {
        binding.rootContainer.setClickDebounced { dismiss() }
        binding.closeImage.setClickDebounced { dismiss() }
        // The empty handler consumes taps inside the card so they don't fall through to
        // rootContainer, which dismisses.
        binding.contentLayout.setClickDebounced { }

        // Both rows get a white background with 8dp rounded corners and a 2dp light grey border,
        // each built as its own drawable instance.
        binding.wechatLayout.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.WHITE))
            cornerRadius = dpToPxInt(8).toFloat()
            setStroke(dpToPxInt(2), Color.parseColor("#E7E7E7"))
        }
        binding.qqLayout.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.WHITE))
            cornerRadius = dpToPxInt(8).toFloat()
            setStroke(dpToPxInt(2), Color.parseColor("#E7E7E7"))
        }

        binding.wechatLayout.setClickDebounced {
            // If WeChat is missing, a long toast is shown and the dialog stays open so the user
            // can still pick QQ.
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastHelper.showLongToast("微信未安装")
                return@setClickDebounced
            }
            // The dialog is dismissed right after the info request starts, and the result arrives
            // later in the listener, which still reaches bindAccount through this instance.
            requestWechatInfo()
            dismiss()
        }
        binding.qqLayout.setClickDebounced {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastHelper.showLongToast("QQ未安装")
                return@setClickDebounced
            }
            requestQqInfo()
            dismiss()
        }
    }

    private fun requestWechatInfo() {
        UMShareAPI.get(App.instance).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, object :
            ShareAuthListener() {
            // Only openid is read from the returned map, and a missing key becomes an empty string
            // that bindAccount rejects with a toast. A null map does nothing.
            override fun onComplete(p0: SHARE_MEDIA?, p1: Int, data: MutableMap<String, String>?) {
                data?.let {
                    val openId = it["openid"] ?: ""
                    bindAccount(openId, 1)
                }
            }
        })
    }

    private fun requestQqInfo() {
        UMShareAPI.get(App.instance).getPlatformInfo(activity, SHARE_MEDIA.QQ, object :
            ShareAuthListener() {
            override fun onComplete(p0: SHARE_MEDIA?, p1: Int, data: MutableMap<String, String>?) {
                LogUtil.logAlert("sssssssssss")
                data?.let {
                    val openId = it["openid"] ?: ""
                    // QQ binds use type 2 and WeChat binds use type 1. The request sends only the
                    // openId, and the type is stored on the cached user after success.
                    bindAccount(openId, 2)
                }
            }
        })
    }

    private fun bindAccount(openId: String, bindType: Int) {
        // An empty openId stops here, before any loading indicator is shown, so there is nothing
        // to balance.
        if (openId.isEmpty()) {
            ToastHelper.showLongToast("用户数据异常")
            return
        }
        // Each showLoading() is matched by dismissLoading(), after the response or in BindAccountExceptionHandler.
        activity.showLoading()
        activity.launchWithLifecycle(BindAccountExceptionHandler(this)) {
            // The network call runs on the IO dispatcher, and the rest of the block resumes in the
            // coroutine's own context to update views and toasts.
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().bindOpenId(mapOf("openId" to openId))
            }
            activity.dismissLoading()
            // The server message is shown for both successful and failed responses, but only
            // success updates state and closes the dialog.
            ToastHelper.showLongToast(resp.msg)
            if (resp.isSuccessful) {
                // If no user is cached, the local update is skipped, but onBound and dismiss still
                // run.
                UserManager.user?.let {
                    it.bindOpenId = bindType
                    UserManager.saveUser(it)
                }
                onBound()
                dismiss()
            }
        }
    }

    /**
     * Returns 0 because onCreate below sets the content from binding rather than from a layout id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window setup comes before setContentView, and views are configured only after the
        // content is set.
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    /**
     * Reports the error and calls dismissLoading() so a thrown request still balances showLoading().
     */
    class BindAccountExceptionHandler(private val dialog: BindAccountDialog) :
        CoroutineExceptionHandler {
        /**
         * Registers under the standard CoroutineExceptionHandler key so the coroutine context can
         * find this handler.
         */
        override val key = CoroutineExceptionHandler

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            handleError(exception)
            dialog.activity.dismissLoading()
        }
    }
}
