/*
 * Ends the self study session on the server: the request, with the current end time and the stored
 * real study time, runs on IO, and the result is applied on Main. On success it flushes pending
 * invite commands, zeroes the stored study time, posts finish and building events and notifies the
 * auto stop listener with stopType, then resets the helper. On failure it only shows the server
 * message.
 */
package app.study.focus

import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.InviteState
import app.push.LogUtil
import app.push.ToastHelper
import app.net.common.ApiManager
import com.solnevik.schedule.beans.event.FinishStudyEvent
import com.solnevik.schedule.beans.event.UpdateBuildingEvent
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OverTimeStopJob(
    private val helper: StudyFocusHelper2,
    private val stopType: Int
) {
    suspend fun run(){
        LogUtil.instance.logAlert("---------" + Thread.currentThread().name)
        val resp = withContext(Dispatchers.IO) {
            val req = mapOf(
                "endTime" to DateUtils.dashSecondFormat().format(Date()),
                "clientSelfStudyTime" to AppPrefs.instance.userRealStudyTime
            )
            ApiManager.getApiService().finishSelfStudy(req)
        }
        withContext(Dispatchers.Main) {
            if (resp.isSuccessful) {
                InviteState.instance.sendAndClearCommand()
                AppPrefs.instance.userRealStudyTime = 0
                resp.data?.let {
                    FinishStudyEvent(null).postEvent()
                    UpdateBuildingEvent().postEvent()
                    SceneDataHelper.instance.notifyStudyState.postValue(true)
                    helper.autoStopListener?.onAutoStop(
                        stopType, it
                    )
                }
                // Runs on any success, even when data is null, so helper state is cleared although
                // no events fire and the listener is not called.
                helper.resetAll()
            }
            else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }
}
