/*
 * Ends the self-study session with the current time and the locally counted study time, sends no
 * reason, and returns the raw response without changing local state.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.DateUtils
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.StudyStopResp
import java.util.Date

suspend fun StudyFocusActivity.whiteAppReleaseStudyRequest(): BaseResp<StudyStopResp> {
    return ApiManager.getApiService().finishSelfStudy(mapOf("endTime" to DateUtils.dashSecondFormat().format(
        Date()
    ), "clientSelfStudyTime" to AppPrefs.userRealStudyTime))
}
