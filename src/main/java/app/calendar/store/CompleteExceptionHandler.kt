package app.calendar.store

import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.BaseResp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CompleteExceptionHandler(
    private val oneError: ((BaseResp<Int>?) -> Unit)?
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Handles exceptions thrown in the launched block, such as network failures. No response
     * exists, so the callback gets null.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ToastHelper.showLongToast(exception.message)
        oneError?.invoke(null)
    }
}
