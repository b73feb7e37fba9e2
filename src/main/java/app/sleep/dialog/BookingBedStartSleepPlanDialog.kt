/*
 * Runs the start-sleep request from the sleep plan dialog instead of the parent's default action.
 * The host is shown a loading state while the request runs, and the loading is hidden on a
 * response or a thrown error. On success it resets the calendar event and calls the close
 * callback. On a failed response it shows the server message. The dialog closes after any
 * response, but stays open when the request throws.
 */
package app.sleep.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.calendar.store.CalendarManager
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.push.ToastHelper
import t.ext.click
import com.solnevik.schedule.activities.sleep.NormalBedRoomDetailActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookingBedStartSleepPlanDialog(ctx: FragmentActivity, currentIsVipBedRoom: String, closePlanDialog: () -> Unit) :
    SleepPlanDialog2(ctx, currentIsVipBedRoom, closePlanDialog) {

    /**
     * The parent's setup runs first, then these handlers are attached to the start button and the
     * close icon.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        binding.startSleepBtn.click { startSleepAtMySleep() }
        binding.closeImg.click { dismiss() }
    }

    private fun startSleepAtMySleep() {
        val activity = this.activity
        // The safe cast gives null for any other host, so the loading calls become no-ops while
        // the request still runs.
        val normalBedRoomDetailActivity = activity as? NormalBedRoomDetailActivity
        normalBedRoomDetailActivity?.showLoading()
        // A thrown failure skips the dismiss() below, so the dialog stays open. The handler still
        // hides the host's loading.
        val exceptionHandler = SleepPlanExceptionHandler(normalBedRoomDetailActivity)
        activity.launchWithLifecycleDefaults(handler = exceptionHandler) {
            val result = withContext(Dispatchers.IO) {
                // endTime comes from the parent dialog and is sent as the only request field.
                val params = mapOf("planEndTime" to endTime)
                ApiManager.getApiService().startSleep(params)
            }
            // The loading is hidden whether or not the response succeeded.
            normalBedRoomDetailActivity?.dismissLoading()
            if (result.isSuccessful) {
                CalendarManager.resetFindMedEvent()
                // onClose is the parent's close callback and runs only on success, after the
                // calendar reset.
                onClose.invoke()
            } else {
                ToastHelper.showLongToast(result.msg)
            }
            dismiss()
        }
    }

    /**
     * Back closes the dialog without invoking the close callback.
     */
    override fun onBackPressed() {
        dismiss()
    }

    /**
     * It is both its own context key and the handler, so it can be passed directly as the
     * coroutine's exception handler.
     */
    private class SleepPlanExceptionHandler(private val activity: NormalBedRoomDetailActivity?) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity?.dismissLoading()
        }
    }
}
