/*
 * Sets up the shared partner VIP dialog for unlimited partner requests. It supplies the artwork,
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
 * 无限发送结伴申请VIP弹窗
 */
class UnlimitedPartnerVipDialog(ctx: Context) : PartnerVipDialog(ctx) {

    override fun getImageResource(): Int = R.drawable.icon_send_partner_request_no_limit

    override fun onOpenImage(proxy: VipPageLauncher) {
        Analytics.instance.logUiClick("结伴-VIP弹窗-立即开通", "无限发送结伴")
        proxy.launch(ctx, "partner", "无限发送结伴")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        Analytics.instance.logUiLaunch("无限发送结伴申请VIP弹窗")
    }

    override fun onCancelClick() {
        // 无限发送结伴申请取消时不做特殊处理
    }
}
