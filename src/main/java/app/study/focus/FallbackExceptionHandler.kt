/*
 * Coroutine exception handler that passes any uncaught failure to ApiManager.handleError and then
 * reports it through the callback as (false, null), the same shape TryFinishSelfStudyJob uses for
 * a failed response.
 */
package app.study.focus

import app.net.common.ApiManager
import com.solnevik.schedule.beans.resp.TryFinishWithSelfStudyResp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class FallbackExceptionHandler(
    private val onResult: (Boolean, TryFinishWithSelfStudyResp?) -> Unit
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
        onResult(false, null)
    }
}
