/*
 * Launches a WeChat payment from the prepay fields that the server returned. pay answers 200 once
 * the request is handed to WeChat, and 500 with a message when WeChat is not installed or sendReq
 * fails.
 */
package app.pay.wechat

import android.app.Activity
import app.pay.PayChannel
import app.pay.PayPreCheck
import com.solnevik.PayReqData
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

/** Hands the server's prepaid order to the WeChat app; WeChat reports the result back to the app. */
class WxPayChannel(private val api: IWXAPI) : PayChannel() {

    override fun pay(ctx: Activity, reqData: PayReqData): PayPreCheck {
        if (!api.isWXAppInstalled) {
            return PayPreCheck(states = 500, errorMsg = "未安装微信")
        }
        val req = PayReq().apply {
            appId = reqData.appid
            partnerId = reqData.partnerid
            prepayId = reqData.prepayid
            nonceStr = reqData.noncestr
            timeStamp = reqData.timestamp
            // `package` needs backticks because it is a Kotlin keyword.
            packageValue = reqData.`package`
            sign = reqData.sign
        }
        // true from sendReq only means WeChat took the request, not that the payment succeeded.
        return if (api.sendReq(req)) PayPreCheck(states = 200, errorMsg = "")
        else PayPreCheck(states = 500, errorMsg = "微信支付启动失败")
    }
}
