/*
 * Configures the level-limit unlock dialog for the comment feature by supplying its icon.
 * Unlocking reports the click and then launches the page through the given VipPageLauncher with
 * the "identity" argument and its own source label.
 */
package app.unlock.level

import android.content.Context
import app.push.EventLogger
import app.push.EventTracker
import app.push.VipPageLauncher
import com.solnevik.schedule.R

class CommentLevelUnlockDialog(ctx: Context) : LevelUnlockDialog(ctx) {
    override fun getIconRes(): Int {
        return R.drawable.icon_unlock_comment
    }

    override fun registerUnlock(proxy: VipPageLauncher) {
        EventTracker.instance.reportLevelsLimit("评论")
        EventLogger.instance.logUiClick("自律等级限制弹窗-立即解锁",EventLogger.instance.homeTabTitle)
        proxy.launch(ctx,"identity","等级限制评论")
    }

    /**
     * Logs an exposure event under the current home tab title after the base show has run.
     */
    override fun show() {
        super.show()
        EventTracker.instance.reportLevelsLimitIm("评论")
        EventLogger.instance.logUiLaunch("自律等级限制弹窗-解锁评论功能",EventLogger.instance.homeTabTitle)
    }
}
