/*
 * Customizes the partner VIP dialog for multi-image uploads. A launch event is logged after the
 * base view setup, a click is logged before the VIP page opens through the launcher, and cancel
 * does nothing.
 */
package app.partner

import android.content.Context
import android.os.Bundle
import app.push.Analytics
import app.push.VipPageLauncher
import com.solnevik.schedule.R

class MorePicVipDialog(ctx: Context) : PartnerVipDialog(ctx) {
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        Analytics.logUiLaunch("动态发布页-上传多张图片VIP弹窗")
    }

    override fun onOpenImage(proxy: VipPageLauncher) {
        Analytics.logUiClick("结伴-VIP弹窗-立即开通", "无限上传图片弹窗")
        proxy.launch(ctx, "partner", "动态上传多张图片")
    }

    override fun getImageResource(): Int {
        return R.drawable.icon_partner_more_pic
    }

    override fun onCancelClick() {
    }
}
