/*
 * Coroutine exception handler that owner launches use by default; each uncaught exception goes to
 * ApiManager.handleError.
 */
package app.format

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Callers pass CoroutineExceptionHandler as the key so the context finds it.
 */
class LaunchExceptionHandler(key: CoroutineContext.Key<*>) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
    }
}
