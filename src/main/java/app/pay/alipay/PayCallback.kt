/*
 * Receives a payment's outcome: success, or an error code string.
 */
package app.pay.alipay

interface PayCallback {
    fun onSuccess()
    fun onError(errorCode: String)
}
