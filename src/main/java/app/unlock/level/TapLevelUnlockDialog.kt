/*
 * Configures the level-limit unlock dialog for the tap feature. Unlike the chat and comment
 * variants, its unlock click is logged under a fixed page label instead of the home tab title.
 */
package app.unlock.level

import android.content.Context
import app.push.EventLogger
import app.push.EventTracker
import app.push.VipPageLauncher
import com.solnevik.schedule.R

class TapLevelUnlockDialog(ctx: Context) : LevelUnlockDialog(ctx) {
    override fun getIconRes(): Int {
        return R.drawable.icon_unlock_tap
    }

    override fun registerUnlock(proxy: VipPageLauncher) {
        EventTracker.instance.reportLevelsLimit("拍一拍")
        EventLogger.instance.logUiClick("自律等级限制弹窗-立即解锁","个人主页")
        proxy.launch(ctx,"identity","等级限制拍一拍")
    }

    override fun show() {
        super.show()
        EventTracker.instance.reportLevelsLimitIm("拍一拍")
        // The launch event is logged without a page argument.
        EventLogger.instance.logUiLaunch("自律等级限制弹窗-拍一拍")
    }
}
