/*
 * Coroutine exception handler for this activity. On an uncaught failure, it first hides the
 * loading indicator and then hands the exception to the shared API error handling.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SpecialRoomExceptionHandler(private val activity: SpecialRoomDetailActivity) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        activity.dismissLoading()
        ApiManager.handleError(exception)
    }
}
