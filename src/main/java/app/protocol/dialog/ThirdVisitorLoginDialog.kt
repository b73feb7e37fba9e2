/*
 * Visitor-login variant of ThirdLoginDialog that hides the toolbar, finishes the host activity on
 * its back action, and logs the analytics user out once login finishes.
 */
package app.protocol.dialog

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import t.ext.hideView
import cn.thinkingdata.analytics.TDAnalytics
import com.solnevik.schedule.R

/**
 * 三方给的默认游客登录弹窗
 */
class ThirdVisitorLoginDialog(
    ctx: AppCompatActivity,
    checkAgreeProtocolListener: (() -> Unit)?
) :
    ThirdLoginDialog(ctx, checkAgreeProtocolListener) {
    override fun onLoginFinished() {
        // Clears the account ID set through TDAnalytics login, so later events are not tied to
        // that account.
        TDAnalytics.logout()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val toolbar = this.toolbar
        toolbar.hideView()
        toolbar.setBackClick {
            ctx.finish()
        }
    }

    override fun getAnimationStyle(): Int = 0

    override fun getWidth(): Int = -1

    override fun getLayoutId(): Int = R.layout.dialog_third_visitor_login


}
