/*
 * Serves as the coroutine exception handler for FreeGoodsDialog2.putToBag: a thrown error goes to
 * ApiManager.handleError and the dialog's loading flag is cleared.
 */
package app.dialog

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PutToBagHandler(
    private val dialog: FreeGoodsDialog2
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
        dialog.hideLoading()
    }
}
