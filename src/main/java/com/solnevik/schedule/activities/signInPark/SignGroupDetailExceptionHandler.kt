/*
 * Handles uncaught coroutine exceptions on the group detail screen: each exception goes to the
 * shared API error handling first, and then the activity is told the request failed.
 */
package com.solnevik.schedule.activities.signInPark

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SignGroupDetailExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val activity: SignGroupDetailActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The activity is notified only after ApiManager has handled the error.
        ApiManager.handleError(exception)
        activity.onRequestError()
    }
}
