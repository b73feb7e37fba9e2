/*
 * Handles uncaught exceptions from fetchAvailableSign by passing them to ApiManager.handleError
 * and, if a loading view was shown, dismissing it through the binder's activity.
 */
package app.group.binders

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SignGroupErrorHandler(val binder: ParkSignHomeBinder, val needLoading: Boolean) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
        if (needLoading) binder.activity.dismissLoading()
    }
}
