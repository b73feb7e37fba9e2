/*
 * Ends the current self-study session on the server and, on success, runs the post-stop steps that
 * close the study screen. The request runs on the IO dispatcher, and everything after it continues
 * on the caller's context. A failed response only shows its message as a toast. A successful
 * response with null data still clears the invite command and the local study time, but leaves the
 * activity open.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.InviteState
import app.push.ToastHelper
import com.solnevik.schedule.beans.event.UpdateBuildingEvent
import com.solnevik.schedule.beans.resp.StudyStopResp
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

suspend fun stopStudyNetTask(activity: StudyFocusActivity, reason: String) {
    // Sends the current time formatted by dashSecondFormat, the given reason, and the locally
    // counted study time.
    val resp = withContext(Dispatchers.IO) {
        ApiManager.getApiService().finishSelfStudy(mapOf("endTime" to DateUtils.dashSecondFormat().format(
            Date()
        ), "reason" to reason, "clientSelfStudyTime" to AppPrefs.userRealStudyTime))
    }
    if (resp.isSuccessful) {
        InviteState.getInstanceLazy().sendAndClearCommand()
        // Reset only after the server accepts the stop, so a failed request keeps the stored time.
        AppPrefs.userRealStudyTime = 0
        // 停止成功，请求成功钩子
        val stopResp: StudyStopResp? = resp.data
        stopResp?.let {
            // 钩子1，关闭加载
            if (activity.isFinishing.not()) {
                activity.dismissLoading()
            }
            // 钩子2，post建筑更新事件
            UpdateBuildingEvent().postEvent()
            // 钩子3，通知学习状态
            SceneDataHelper.instance.notifyStudyState.postValue(true)
            // 钩子4，分发停止结果
            EventBus.getDefault().post(stopResp)

            StudyFocusActivity.finishActivity(activity)
        }
    } else {
        ToastHelper.showLongToast(resp.msg)
    }
}
