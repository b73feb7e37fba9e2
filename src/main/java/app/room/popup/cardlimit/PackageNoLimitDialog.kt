/*
 * Reuses NoLimitCardDialog for packages by swapping the icon, the caption and the third argument
 * passed to VipPageLauncher on unlock.
 */
package app.room.popup.cardlimit

import androidx.fragment.app.FragmentActivity
import app.push.VipPageLauncher
import com.solnevik.schedule.R

class PackageNoLimitDialog(
    ctx: FragmentActivity,
) : NoLimitCardDialog(ctx) {

    override fun trackUnlockClick() {
        VipPageLauncher().launch(activity, "study_card", "无限卡包")
    }

    override val iconRes: Int
        get() = R.drawable.icon_package_no_limit

    override val vipPowerText: String
        get() = "添加卡包无上限"

}
