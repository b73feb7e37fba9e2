/*
 * A logout confirmation dialog. Confirming first logs out of the IM layer synchronously and stops
 * with a toast if that call returns non-zero. Otherwise it starts a coroutine on the top activity
 * that calls the server logout on the IO dispatcher and, on success, logs the user out through
 * UserManager. Each choice, and each time the dialog is shown, is logged through EventLogger.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.im_lib.IMHandleManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.withContext
import app.format.launchWithLifecycle
import app.dialog.BaseDialog3
import t.ext.setClickDebounced

/**
 * 退出登录弹窗
 */
class LogoutDialog(val ctx: Context) : BaseDialog3(ctx) {

    private val negativeView: TextView by lazy {
        findViewById<TextView>(R.id.negative_tv)
    }
    private val positiveView: TextView by lazy {
        findViewById<TextView>(R.id.positive_tv)
    }
    private val rootView by lazy {
        findViewById<FrameLayout>(R.id.dialogRoot)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_logout
    }

    override fun initView(savedInstanceState: Bundle?) {
        negativeView.setClickDebounced {
            EventLogger.instance.logLogout("取消")
            dismiss()
        }
        positiveView.setClickDebounced {
            EventLogger.instance.logLogout("确定")
            val rem = IMHandleManager.getInstance().logOut()
            if (rem != 0) {
                ToastHelper.instance.showLongToast("退出失败，请重试~")
                return@setClickDebounced
            }
            (com.blankj.utilcode.util.ActivityUtils.getTopActivity() as AppCompatActivity).launchWithLifecycle(LogoutExceptionHandler()) {
                val resp = withContext(kotlinx.coroutines.Dispatchers.IO) {
                    ApiManager.apiService.logout(LinkedHashMap<String, Any>())
                }
                // An unsuccessful response only shows the server message; UserManager is not
                // called.
                if (resp.isSuccessful()) {
                    UserManager.instance.logoutOnMainThread()
                } else {
                    ToastHelper.instance.showLongToast(resp.msg)
                }
            }
            dismiss()
        }
        // A tap on the root layout is logged and handled the same way as the cancel button.
        rootView.setClickDebounced {
            EventLogger.instance.logLogout("取消")
            dismiss()
        }
    }

    /**
     * Receives exceptions thrown inside the launched block, such as a failed network call, passes
     * them to ApiManager.handleError and shows their message.
     */
    private class LogoutExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            ToastHelper.instance.showLongToast(exception.message)
        }

    }

    override fun show() {
        super.show()
        EventLogger.instance.logLogout("弹窗展示")
    }
}
