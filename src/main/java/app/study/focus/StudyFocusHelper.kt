/*
 * Drives a self-study focus session against the backend: it fetches the user's study data, starts
 * a session and finishes it. Each method launches a coroutine tied to the activity and runs its
 * API request on the IO dispatcher. It then reports to the StudyCallback: onSuccess with the
 * response data, onError with the server message and status, or onError with code -200 for
 * exceptions that reach the handler. Starting and stopping also update the shared InviteState
 * singleton before the callback runs, so callers already see the invite state cleared.
 */
package app.study.focus

import androidx.fragment.app.FragmentActivity
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.EventTracker
import app.push.InviteState
import com.solnevik.schedule.beans.req.StartFocusReq
import com.solnevik.schedule.beans.resp.StartStudyResp
import com.solnevik.schedule.beans.resp.StudyStopResp
import com.solnevik.schedule.beans.resp.UserData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * description： 专注
 */
object StudyFocusHelper {

    fun getSelfStudyInfo(
        context: FragmentActivity,
        callBack: StudyCallback<UserData>
    ) {
        context.launchWithLifecycle(
            handler = object : CoroutineExceptionHandler,
                AbstractCoroutineContextElement(CoroutineExceptionHandler) {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    // -200 is the code used for any exception caught here, kept apart from the
                    // resp.status path below.
                    callBack.onError(exception, -200)
                }
            }
        ) {
            // The request runs on the IO dispatcher. The result check and callback below run only
            // after it returns, back on the coroutine's original context.
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getMySelfStudy()
            }
            if (resp.isSuccessful()) {
                callBack.onSuccess(resp.data)
            } else {
                callBack.onError(Throwable(resp.msg), resp.status)
            }
        }
    }

    fun startSelfStudy(
        context: FragmentActivity,
        startFocusReq: StartFocusReq,
        callBack: StudyCallback<StartStudyResp>
    ) {
        context.launchWithLifecycle(
            handler = object : CoroutineExceptionHandler,
                AbstractCoroutineContextElement(CoroutineExceptionHandler) {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    callBack.onError(exception, -200)
                }
            }
        ) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().startSelfStudy(startFocusReq)
            }
            if (resp.isSuccessful()) {
                // The invite event is reported only when a team-work invite exists and its Code is
                // non-empty.
                InviteState.instance.teamWork?.let {
                    if (it.Code?.isNotEmpty() == true){
                        EventTracker.reportZxsInvitedSuccessIm()
                    }
                }
                // Cleared on every successful start, with or without an invite. It happens before
                // onSuccess, so the callback sees no pending team work.
                InviteState.instance.clearTeamWork()
                callBack.onSuccess(resp.data)
            } else {
                callBack.onError(Throwable(resp.msg), resp.status)
            }
        }
    }

    fun stopSelfStudy(
        context: FragmentActivity,
        reason: String,
        callBack: StudyCallback<StudyStopResp>,
        interrupted: Boolean = false
    ) {
        context.launchWithLifecycle(
            handler = object : CoroutineExceptionHandler,
                AbstractCoroutineContextElement(CoroutineExceptionHandler) {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    callBack.onError(exception, -200)
                }
            }
        ) {
            val resp = withContext(Dispatchers.IO) {
                // endTime is the device's current time, taken when the request is built on the IO
                // thread. clientSelfStudyTime comes from stored preferences.
                ApiManager.getApiService().finishSelfStudy(
                    mapOf(
                        "endTime" to DateUtils.dashSecondFormat().format(Date()),
                        "reason" to reason,
                        "clientSelfStudyTime" to AppPrefs.instance.userRealStudyTime,
                        "interrupted" to interrupted,


                        )
                )
            }
            if (resp.isSuccessful()) {
                // Runs before onSuccess. Nothing here is sent or cleared when the stop request
                // fails or throws.
                InviteState.instance.sendAndClearCommand()
                callBack.onSuccess(resp.data)
            } else {
                callBack.onError(Throwable(resp.msg), resp.status)
            }
        }
    }
}
