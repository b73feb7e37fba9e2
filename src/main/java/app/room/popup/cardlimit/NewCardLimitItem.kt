/*
 * Specializes CardMaxLimitDialog for the daily new-card limit, reporting isNewCardLimit as true
 * and supplying its own fixed title string.
 */
package app.room.popup.cardlimit

import android.content.Context
import com.dravevik.studypackage.database.entity.PackageInfoData

class NewCardLimitItem(
    ctx: Context,
    packageInfoData: PackageInfoData,
) : CardMaxLimitDialog(ctx, packageInfoData) {
    override fun isNewCardLimit(): Boolean {
        return true
    }

    override fun getTitle(): String {
        return "每天新卡上限"
    }
}
