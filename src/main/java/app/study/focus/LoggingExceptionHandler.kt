/*
 * Coroutine exception handler that only forwards uncaught exceptions to ApiManager.handleError,
 * with no callback, so nothing else learns the coroutine failed.
 */
package app.study.focus

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
    }
}
