package app.pay

import android.app.Application
import app.pay.alipay.AliPayChannel
import app.pay.wechat.WxPayChannel
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The pay channels by type: 1 Alipay, 2 WeChat. init (after the privacy consent) registers the app
 * with WeChat; release drops the channels and their callbacks.
 */
object PayManager {
    private var application: Application? = null
    private var wxAppId = ""
    private val channels = HashMap<Int, PayChannel>()

    fun init(app: Application, wxAppId: String) {
        application = app
        this.wxAppId = wxAppId
        WXAPIFactory.createWXAPI(app, wxAppId).registerApp(wxAppId)
    }

    /** null for an unknown type, or WeChat before init. */
    fun getPay(payType: Int): PayChannel? = channels[payType] ?: when (payType) {
        1 -> AliPayChannel()
        2 -> application?.let { WxPayChannel(WXAPIFactory.createWXAPI(it, wxAppId)) }
        else -> null
    }?.also { channels[payType] = it }

    fun getPayChannel(payType: Int): PayChannel? = getPay(payType)

    fun release() {
        channels.values.forEach { it.payCallBack = null }
        channels.clear()
    }
}
