/*
 * Base class for countdown edit screens: it holds the countdown being edited and sends edits to
 * the server. editCountDown() runs the update on the IO dispatcher, hides loading and shows a
 * toast. It then replaces countDown with the server's copy, refreshes the widget store and calls
 * the onSaved() hook. By default it finishes with that copy as the "data" result. Subclasses may
 * override onSaved() and getResultMessage(), and exceptions thrown in the coroutine go to
 * ErrorHandler.
 */
package com.solnevik.schedule.activities.countDown

import androidx.viewbinding.ViewBinding
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import app.widget.countdown.CountDownWidgetStore
import com.solnevik.schedule.beans.req.EditCountDownTimeReq
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import android.app.Activity
import android.content.Intent

abstract class CommonEditCountDownActivity<Vb: ViewBinding>: NiceActivity<Vb>() {

    var countDown: CountDownTimeResp? = null

    /** The countdown under the accessor names the form screens call. */
    @JvmName("readCountDown")
    fun getCountDown(): CountDownTimeResp? = countDown

    @JvmName("writeCountDown")
    fun setCountDown(value: CountDownTimeResp?) {
        countDown = value
    }

    fun editCountDown(params: EditCountDownTimeReq, needFinish: Boolean = true) {
        // ErrorHandler in the coroutine context receives exceptions from the request, so loading
        // is hidden both on a failed response and on a thrown error.
        launchWithLifecycle(ErrorHandler(this)) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().updateCountdown(params)
            }
            hideLoading()
            if (result.isSuccessful) {
                // A non-empty message from getResultMessage() takes precedence over the server's
                // message.
                if (getResultMessage(params).isEmpty()) {
                    ToastHelper.showLongToast(result.msg)
                }else {
                    ToastHelper.showLongToast(getResultMessage(params))
                }
                // If the response succeeds but has no data, nothing is stored and the screen stays
                // open.
                result.data?.let { data ->
                    data.isTop = countDown?.isTop
                    countDown = data
                    CountDownWidgetStore.updateData(countDown!!)
                    onSaved(params)
                    // Passing needFinish = false keeps the screen open after saving.
                    if (needFinish) {
                        setResult(Activity.RESULT_OK, Intent().apply { putExtra("data", countDown) })
                        finish()
                    }
                }
            } else {
                ToastHelper.showLongToast(result.msg)
            }
        }
    }

    open fun onSaved(params: EditCountDownTimeReq) {
    }

    open fun getResultMessage(params: EditCountDownTimeReq): String {
        return emptyValue
    }

    fun isNetworkPath(path: String): Boolean {
        return path.startsWith("http")
    }

    val defaultTextColor = ""
    val defaultBgPath = ""
    val emptyValue = ""

    /**
     * Reports the error through ApiManager.handleError and hides the loading state that the
     * request left showing.
     */
    private class ErrorHandler(private val activity: CommonEditCountDownActivity<*>) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.hideLoading()
        }
    }

}
