/*
 * Coroutine exception handler, registered under a key the caller gives, that sends each uncaught
 * exception to ApiManager.handleError and does not use the context.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class ExceptionLogHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        ApiManager.handleError(exception)
    }
}
