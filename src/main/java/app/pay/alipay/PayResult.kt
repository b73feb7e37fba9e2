package app.pay.alipay

/**
 * The result map that PayTask.payV2 hands back; its "resultStatus" is "9000" when the order is paid.
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String = rawResult?.get("resultStatus") ?: ""
}
