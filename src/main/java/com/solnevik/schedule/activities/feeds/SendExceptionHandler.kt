/*
 * Coroutine exception handler that, on an uncaught failure, re-enables the activity's send button
 * and shows a long toast. It is registered under whatever context key is passed in.
 */
package com.solnevik.schedule.activities.feeds

import app.push.ToastHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SendExceptionHandler(key: CoroutineContext.Key<*>, val activity: FeedsDetailActivity) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
            activity.binding.btnSend.isEnabled = true
            ToastHelper.instance.showLongToast("")
    }
}
