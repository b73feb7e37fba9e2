/*
 * Base for dialogs that release the bed. releaseBed shows the host's loading and calls
 * checkoutSleep on the IO dispatcher. It then hides loading, closes the dialog, runs onClose and
 * toasts the server message if the reply is unsuccessful. The loading steps run only when the host
 * is a CommonBedRoomDetailActivity.
 */
package app.sleep.dialog

import androidx.fragment.app.FragmentActivity
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.activities.sleep.CommonBedRoomDetailActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class ReleaseBedDialog(
    activity: FragmentActivity,
    val onClose:() ->Unit
) : ContextDialog(activity) {
    /**
     * Back press is ignored, so the dialog closes only when code calls dismiss.
     */
    override fun onBackPressed() {
        //禁止返回关闭弹窗
    }

    val activity = activity

    fun releaseBed() {
        (activity as? CommonBedRoomDetailActivity<*>)?.showLoading()
        // If the request throws, this handler reports it and hides the loading. The dismiss and onClose
        // steps below are then skipped, so the dialog stays open.
        activity.launchWithLifecycle(BedReleaseExceptionHandler(activity as? CommonBedRoomDetailActivity<*>)) {
            val checkoutMessage = withContext(Dispatchers.IO) {
                ApiManager.getApiService().checkoutSleep()
            }
            (activity as? CommonBedRoomDetailActivity<*>)?.dismissLoading()
            dismiss()
            onClose.invoke()
            // onClose runs even when checkout failed; a failure only adds a long toast with the
            // server's msg.
            if(!checkoutMessage.isSuccessful) {
                ToastHelper.showLongToast(checkoutMessage.msg)
                dismiss()
            }

        }

    }

    private class BedReleaseExceptionHandler(
        private val activity: CommonBedRoomDetailActivity<*>?
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Passes the error to ApiManager's handling and hides loading. The activity is null when
         * the host is not a CommonBedRoomDetailActivity.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity?.dismissLoading()
        }

    }
}
