/*
 * Sends any uncaught coroutine exception to the shared API error handling, then calls
 * showLoading(false) so the loading indicator is turned off after a failed request.
 */
package app.calendar.store

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoadingExceptionHandler(
    private val showLoading: (Boolean) -> Unit
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
        showLoading(false)
    }
}
