/*
 * Carries a payment outcome on the default EventBus. The private payType and the nullable
 * statusCode are meant to be read through the is checks below, and tradeNo and orderType default
 * to empty strings.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class PayResultEvent(val statusCode: Int?, val errorMsg: String?, private val payType: Int, val tradeNo: String? ="", val orderType: String? = "") {

    fun postEvent() {
        EventBus.getDefault().post(this)
    }

    fun isAlipay(): Boolean {
        return payType == 1
    }

    fun isWxPay(): Boolean {
        return payType == 2
    }
    fun isScanPay(): Boolean {//扫码付
        return payType == 3
    }

    /**
     * A null statusCode makes this check, the cancel check and the waiting check all return false.
     */
    fun isPaySuccess(): Boolean {
        return statusCode == 0
    }

    fun isPayCancel(): Boolean {
        return statusCode == -2
    }

    fun isPayWaiting(): Boolean {
        return statusCode == -3
    }
}
