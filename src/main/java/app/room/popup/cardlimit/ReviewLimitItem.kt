/*
 * Specializes CardMaxLimitDialog for the daily review limit, reporting isNewCardLimit as false and
 * supplying its own fixed title string.
 */
package app.room.popup.cardlimit

import android.content.Context
import com.dravevik.studypackage.database.entity.PackageInfoData

class ReviewLimitItem(
   ctx: Context,
   packageInfoData: PackageInfoData,
) : CardMaxLimitDialog(ctx, packageInfoData) {
    override fun getTitle(): String {
        return "每天复习上限"
    }

    override fun isNewCardLimit(): Boolean {
        return false
    }
}
