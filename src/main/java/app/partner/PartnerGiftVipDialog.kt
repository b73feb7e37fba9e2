/*
 * Sets the gift-shop artwork and VIP page source for the shared VIP dialog, logs a page view on
 * every show, and does nothing extra on cancel.
 */
package app.partner

import android.content.Context
import app.push.Analytics
import app.push.VipPageLauncher
import com.solnevik.schedule.R

/**
 * VIP礼物弹窗
 */
class PartnerGiftVipDialog(ctx: Context) : PartnerVipDialog(ctx) {

    override fun getImageResource(): Int = R.drawable.icon_partner_vip_gift

    override fun onOpenImage(proxy: VipPageLauncher) {
        proxy.launch(ctx, "partner", "VIP礼物弹窗")
    }

    override fun show() {
        super.show()
        Analytics.instance.logUiLaunch("礼物商城-VIP礼物弹窗")
    }

    override fun onCancelClick() {
        // 礼物弹窗取消时不做特殊处理
    }
}
