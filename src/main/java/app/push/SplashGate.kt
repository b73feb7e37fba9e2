package app.push

import android.app.Dialog
import android.content.Context
import com.solnevik.schedule.activities.SplashActivity

/**
 * 游客（基础模式）拦截：未正式登录时回到开屏页走协议与登录，已登录则直接执行
 */
object SplashGate {

    /**
     * Runs doAfterAgree for a signed-in user. A visitor (type-ten login) or a signed-out user is
     * sent to the splash screen in visitor mode instead, after the calling dialog, if any, closes.
     */
    fun runIfLoggedIn(context: Context, dialog: Dialog? = null, doAfterAgree: () -> Unit) {
        if (UserManager.isLoggedOut() || UserManager.isTypeTenLogin()) {
            dialog?.dismiss()
            SplashActivity.startForVisitor(context)
            return
        }
        doAfterAgree()
    }
}
