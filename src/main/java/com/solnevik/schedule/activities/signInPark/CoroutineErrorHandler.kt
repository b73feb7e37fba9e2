/*
 * This coroutine exception handler passes any uncaught failure to the shared API error handling.
 * It then tells the sign group detail screen to show its load failure state.
 */
package com.solnevik.schedule.activities.signInPark

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineContext.Key<*>, val activity: SignGroupDetailActivity) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
        activity.showLoadFailure()
    }

}
