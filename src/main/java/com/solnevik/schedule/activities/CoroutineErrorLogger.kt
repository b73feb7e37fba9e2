/*
 * Coroutine exception handler that passes every uncaught exception to ApiManager.handleError,
 * registered under a context key the caller supplies.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class CoroutineErrorLogger(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
    }
}
