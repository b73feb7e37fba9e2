/*
 * Shows the level-unlock dialog and returns true only when the config enables the self-discipline
 * level, the user is not VIP and their level is below 3; otherwise it returns false.
 */
package app.push

import app.prefs.AppPrefs
import app.unlock.level.LevelUnlockDialog
import com.solnevik.schedule.beans.resp.User

class DisciplineTipGate(private val tipsDialog: LevelUnlockDialog) {

    fun checkAndShowTips(): Boolean {
        val sysConfig = AppPrefs.instance.getSysConfig()
        if (sysConfig?.selfDisciplineLevel == true) {
            val user: User? = UserManager.instance.getUser()
            if (user != null && user.isVip) return false
            // A missing user counts as level 0, so the dialog is shown.
            val level = UserManager.instance.getUser()?.level ?: 0
            if (level < 3) {
                tipsDialog.show()
                return true
            }
        }
        return false
    }
}
