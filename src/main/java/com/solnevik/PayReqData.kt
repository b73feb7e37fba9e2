/*
 * Holds payment request fields as strings; all default to empty except `package`, which defaults
 * to "Sign=WXPay".
 */
package com.solnevik

data class PayReqData(
    val appid: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val noncestr: String = "",
    val timestamp: String = "",
    val sign: String = "",
    val `package`: String = "Sign=WXPay",
    val aliOrderInfo: String = "",
)
