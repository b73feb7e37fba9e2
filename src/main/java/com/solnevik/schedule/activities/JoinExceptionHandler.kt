/*
 * Coroutine exception handler for a SpecialRoomDetailActivity. It hides the loading indicator
 * before forwarding the throwable to ApiManager.handleError, the same order
 * DissolveExceptionHandler uses.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class JoinExceptionHandler(
    eh: CoroutineExceptionHandler.Key,
    private val activity: SpecialRoomDetailActivity
) : AbstractCoroutineContextElement(eh), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        activity.dismissLoading()
        ApiManager.handleError(exception)
    }
}
