/*
 * Creates payment orders on the server, launches the matching third-party payment, and queries the
 * server for whether a payment succeeded. Each request runs on Dispatchers.IO inside a coroutine
 * tied to the activity's lifecycle, and results come back through the caller's lambdas. A create
 * call stores the returned trade number in tradeNo, then hands the response's extra payload to a
 * PayManager payment. That payment reports back through PayResultCallback, which posts a
 * PayResultEvent on the default EventBus. The check methods take the trade number as a parameter
 * rather than reading the field, so the caller must pass it along after a create call.
 */
package app.push

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.pay.PayManager
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.pay.alipay.PayCallback
import com.solnevik.PayReqData
import com.solnevik.schedule.beans.event.PayResultEvent
import com.solnevik.schedule.beans.req.CheckPayWhetherSuccess
import com.solnevik.schedule.beans.req.CreateOrderReqData
import com.solnevik.schedule.beans.resp.CheckPaySuccessResp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class PayHelper(ctx: FragmentActivity) {
    /**
     * The same activity is the coroutine lifecycle owner and the context given to the payment in
     * pay().
     */
    val activity = ctx
    //自定义订单号
    var tradeNo = ""
    //下单请求
    var orderParams: CreateOrderReqData? = null


    //唤起第三方支付,并设置回调结果
    private fun pay(params: PayReqData, payType: Int) {
        // If getPay returns null, nothing is launched and no PayResultEvent is ever posted.
        val payment = PayManager.getPay(payType)
        // The callback is replaced before pay() so results from this launch go through a fresh
        // PayResultCallback.
        payment?.resetPayCallBack(PayResultCallback())
        payment?.pay(activity, params)
    }


    //支付宝
    fun checkAliPaySuccess(
        tradeNo: String,
        loading: ((Boolean) -> Unit)?,
        result: (CheckPaySuccessResp) -> Unit,
        fail: (() -> Unit)? = null
    ) {
        // An empty trade number returns silently, and neither loading nor any callback fires.
        if (tradeNo.isEmpty()) return
        loading?.invoke(true)
        // On an exception, loading is switched off but neither result nor fail is invoked.
        val handler = CoroutineExceptionHandler { _, error ->
            ApiManager.handleError(error)
            loading?.invoke(false)
        }

        activity.launchWithLifecycle(
            handler = handler
        ) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().donateAlipay(CheckPayWhetherSuccess(tradeNo))

            }
            // Loading is turned off before result or fail is dispatched, on both branches.
            loading?.invoke(false)
            //判断结果是否为成功
            if (resp.isSuccessful()) {
                // A successful response with null data calls neither result nor fail.
                resp.data?.let {
                    result.invoke(it)
                }
            } else {
                // fail runs before tracking and the toast, so a caller's reaction happens first.
                fail?.invoke()
                EventTracker.reportCzZfNoIm()
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    //微信
    fun checkWxPaySuccess(
        tradeNo: String,
        loading: ((Boolean) -> Unit)?,
        result: (CheckPaySuccessResp) -> Unit,
        fail: (() -> Unit)? = null
    ) {
        // Same flow as checkAliPaySuccess; only the endpoint, donateWechat, differs.
        if (tradeNo.isEmpty()) return
        loading?.invoke(true)
        val handler = CoroutineExceptionHandler { _, error ->
            ApiManager.handleError(error)
            loading?.invoke(false)
        }

        activity.launchWithLifecycle(
            handler = handler
        ) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().donateWechat(CheckPayWhetherSuccess(tradeNo))

            }
            loading?.invoke(false)
            //判断结果是否为成功
            if (resp.isSuccessful()) {
                resp.data?.let {
                    result.invoke(it)
                }
            } else {
                fail?.invoke()
                EventTracker.reportCzZfNoIm()
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    //扫码支付
    fun checkScanPaySuccess(
        tradeNo: String,
        loading: ((Boolean) -> Unit)?,
        result: (CheckPaySuccessResp) -> Unit,
        fail: (() -> Unit)? = null
    ) {
        // Same flow again, against donateScan.
        if (tradeNo.isEmpty()) return
        loading?.invoke(true)
        val handler = CoroutineExceptionHandler { _, error ->
            ApiManager.handleError(error)
            loading?.invoke(false)
        }

        activity.launchWithLifecycle(
            handler = handler
        ) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().donateScan(CheckPayWhetherSuccess(tradeNo))

            }
            loading?.invoke(false)
            //判断结果是否为成功
            if (resp.isSuccessful()) {
                resp.data?.let {
                    result.invoke(it)
                }
            } else {
                fail?.invoke()
                EventTracker.reportCzZfNoIm()
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }


    //创建支付宝订单
    fun createAliPayOrder(
        orderParams: CreateOrderReqData?,
        showWaiting: ((Boolean) -> Unit)? = null,
        tradNoResult: (String) -> Unit,
    ) {
        // A null request shows a toast and leaves the stored orderParams unchanged.
        if (orderParams == null) {
            ToastHelper.showLongToast("订单信息为空!")
            return
        }
        // Stored before the request, so it is kept even when the request fails.
        this.orderParams = orderParams
        showWaiting?.invoke(true)
        val handler = CoroutineExceptionHandler { _, error ->
            ApiManager.handleError(error)
            showWaiting?.invoke(false)
        }
        activity.launchWithLifecycle(
            handler = handler
        ) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().createAlipayOrder(orderParams)
            }
            showWaiting?.invoke(false)
            if (resp.isSuccessful()) {
                // The trade number is saved and reported before the payment launches. If it is
                // absent but extra exists, payment still proceeds and the field keeps its previous
                // value.
                resp.data?.tradeNo?.let { trade ->
                    tradeNo = trade
                    tradNoResult(tradeNo)
                }

                resp.data?.extra?.let {
                    // The Alipay payload is a value wrapped as aliOrderInfo and launched with pay
                    // type 1.
                    pay(PayReqData(aliOrderInfo = it), 1)
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    //创建微信订单
    fun createWxOrder(
        orderParams: CreateOrderReqData?,
        showWaiting: ((Boolean) -> Unit)? = null,
        tradNoResult: (String) -> Unit
    ) {
        if (orderParams == null) {
            ToastHelper.showLongToast("订单信息为空!")
            return
        }
        this.orderParams = orderParams
        showWaiting?.invoke(true)
        val handler = CoroutineExceptionHandler { _, error ->
            ApiManager.handleError(error)
            showWaiting?.invoke(false)
        }
        activity.launchWithLifecycle(
            handler = handler
        ) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().createWxOrder(orderParams)
            }
            showWaiting?.invoke(false)
            if (resp.isSuccessful()) {
                resp.data?.tradeNo?.let { trade ->
                    tradeNo = trade
                    tradNoResult(tradeNo)
                }

                resp.data?.extra?.let {
                    // Here extra is passed as the PayReqData itself, with pay type 2.
                    pay(it, 2)
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }


    /**
     * Releases PayManager, a shared object, not anything owned by this helper instance.
     */
    fun reset() {
        PayManager.release()
    }

    //支付结果回调
    class PayResultCallback : PayCallback {
        override fun onSuccess() {
            // Success always posts code 0; every event from this class carries the same last
            // argument, 1.
            EventBus.getDefault().post(PayResultEvent(0, "", 1))
        }

        override fun onError(errorCode: String) {
            EventBus.getDefault().post(
                if (TextUtils.equals(errorCode, "6001")) {
                    PayResultEvent(-2, "", 1)
                } else {
                    try {
                        //失败
                        PayResultEvent(errorCode.toInt(), "", 1)
                    } catch (e: Exception) {
                        PayResultEvent(500, "", 1)
                    }
                }
            )
        }
    }
}
