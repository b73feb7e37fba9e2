/*
 * Configures the level-limit unlock dialog for the chat-note feature by supplying its icon.
 * Unlocking reports the click and then launches the page through the given VipPageLauncher with
 * the "identity" argument and its own source label.
 */
package app.unlock.level

import android.content.Context
import app.push.EventLogger
import app.push.EventTracker
import app.push.VipPageLauncher
import com.solnevik.schedule.R

class ChatLevelUnlockDialog(ctx: Context) : LevelUnlockDialog(ctx) {
    override fun getIconRes(): Int {
        return R.drawable.icon_unlock_chat
    }

    override fun registerUnlock(proxy: VipPageLauncher) {
        EventTracker.instance.reportLevelsLimit("纸条聊天")
        EventLogger.instance.logUiClick("自律等级限制弹窗-立即解锁",EventLogger.instance.homeTabTitle)
        proxy.launch(ctx,"identity","等级限制纸条")
    }

    /**
     * Logs an exposure event after the base dialog is shown, each time show is called.
     */
    override fun show() {
        super.show()
        EventTracker.instance.reportLevelsLimitIm("纸条聊天")
        EventLogger.instance.logUiLaunch("自律等级限制弹窗-纸条聊天",EventLogger.instance.homeTabTitle)
    }
}
