/*
 * Sets up the shared partner VIP dialog for unlocking profile visitors. It supplies the artwork,
 * and a tap on the image logs a click and opens the VIP page with this source. It logs a launch
 * after the parent view setup and ignores cancel.
 */
package app.partner

import android.content.Context
import android.os.Bundle
import app.push.Analytics
import app.push.VipPageLauncher
import com.solnevik.schedule.R

/**
 * 解锁看过你的人VIP弹窗
 */
class VisitorUnlockVipDialog(ctx: Context) : PartnerVipDialog(ctx) {

    override fun getImageResource(): Int = R.drawable.icon_unlock_visit

    override fun onOpenImage(proxy: VipPageLauncher) {
        Analytics.instance.logUiClick("结伴-VIP弹窗-立即开通", "解锁看过你的人弹窗")
        proxy.launch(ctx, "partner", "谁看过我")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        Analytics.instance.logUiLaunch("谁看过我-解锁看过你的人VIP弹窗")
    }

    override fun onCancelClick() {
        // 解锁看过你的人弹窗取消时不做特殊处理
    }
}
