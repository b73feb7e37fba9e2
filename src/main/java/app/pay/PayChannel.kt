/*
 * Base for payment channels: subclasses implement pay, and callers can replace payCallBack at any
 * time.
 */
package app.pay

import android.app.Activity
import app.pay.alipay.PayCallback
import com.solnevik.PayReqData

abstract class PayChannel {
    var payCallBack: PayCallback? = null

    abstract fun pay(ctx: Activity, reqData: PayReqData): PayPreCheck

    fun resetPayCallBack(callback: PayCallback) {
        this.payCallBack = callback
    }
}
