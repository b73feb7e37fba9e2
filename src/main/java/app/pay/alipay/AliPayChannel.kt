/*
 * Starts an Alipay payment off the main thread and reports its outcome through the channel's
 * callback. pay checks the order string, starts a thread that runs the blocking PayTask.payV2
 * call, and returns at once. The result map is then posted to a main-looper handler, which turns
 * it into onSuccess or onError.
 */
package app.pay.alipay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.pay.PayChannel
import app.pay.PayPreCheck
import com.alipay.sdk.app.PayTask
import com.solnevik.PayReqData
import java.lang.ref.WeakReference

class AliPayChannel : PayChannel() {

    companion object {
        const val MSG_PAY_RESULT: Int = 1
    }

    /**
     * The handler reads payCallBack only when the message arrives, so a callback set after pay
     * returns still gets the result. If no callback is set, the result is dropped.
     */
    private val handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                MSG_PAY_RESULT -> {
                    @Suppress("UNCHECKED_CAST")
                    val resultMap = msg.obj as Map<String, String>
                    val payResult = PayResult(resultMap)

                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payCallBack?.onSuccess()
                    } else {
                        payCallBack?.onError(resultStatus)
                    }
                }
                else -> return false
            }
            return true
        }

    })

    override fun pay(ctx: Activity, reqData: PayReqData): PayPreCheck {
        val weakRef: WeakReference<Activity> = WeakReference(ctx);
        // An empty order string fails fast with code 500 and starts no thread.
        if (reqData.aliOrderInfo.isEmpty()) {
            return PayPreCheck(
                states = 500,
                errorMsg = "订单号为空"
            )
        }

        val payRunnable = Runnable {
            val alipay = PayTask(weakRef.get() ?: ctx)
            val result: Map<String, String> = alipay.payV2(reqData.aliOrderInfo, true)
            val msg: Message = Message()
            msg.what = MSG_PAY_RESULT
            msg.obj = result
            handler.sendMessage(msg)
        }
        // 在子线程中发起支付
        Thread(payRunnable).start()

        return PayPreCheck(
            states = 200,
            errorMsg = ""
        )
    }
}
