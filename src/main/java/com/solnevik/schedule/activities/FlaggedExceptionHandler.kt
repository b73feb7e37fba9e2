/*
 * Coroutine exception handler that always reports the throwable through ApiManager.handleError. It
 * hides the activity's loading indicator only when constructed with shouldHide set to true.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class FlaggedExceptionHandler(
    eh: CoroutineExceptionHandler.Key,
    private val activity: SpecialRoomDetailActivity,
    private val shouldHide: Boolean
) : AbstractCoroutineContextElement(eh), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
        // With shouldHide false, the loading indicator stays on screen after the error is
        // reported.
        if (shouldHide) {
            activity.dismissLoading()
        }
    }
}
