/*
 * Coroutine exception handler bound to a SpecialRoomDetailActivity. It reports the throwable
 * through ApiManager.handleError before hiding the loading indicator, the reverse of the order
 * DissolveExceptionHandler uses.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ErrorOnlyExceptionHandler(
    eh: CoroutineExceptionHandler.Key,
    private val activity: SpecialRoomDetailActivity
) : AbstractCoroutineContextElement(eh), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
        activity.dismissLoading()
    }
}
