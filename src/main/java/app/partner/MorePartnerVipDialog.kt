/*
 * Customizes the partner VIP dialog with its own image. A click is logged, then the VIP page opens
 * through the launcher; cancel does nothing.
 */
package app.partner

import android.content.Context
import app.push.Analytics
import app.push.VipPageLauncher
import com.solnevik.schedule.R

class MorePartnerVipDialog(ctx: Context) : PartnerVipDialog(ctx) {
    override fun onOpenImage(proxy: VipPageLauncher) {
        Analytics.logUiClick("结伴-VIP弹窗-立即开通", "添加更多搭子弹窗")
        proxy.launch(ctx, "partner", "多个搭子")
    }

    override fun getImageResource(): Int {
        return R.drawable.icon_unlock_more_partner
    }

    override fun onCancelClick() {
    }
}
