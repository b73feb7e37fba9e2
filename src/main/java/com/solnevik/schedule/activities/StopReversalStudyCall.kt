/*
 * Sends the caller-built body to finishSelfStudy unchanged and returns the raw response, without
 * switching dispatcher.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.StudyStopResp

// 结束逆向学习状态的接口
suspend fun StudyFocusActivity.Companion.stopReversalStudyCall(body: Map<String, Any>) : BaseResp<StudyStopResp> {
    return ApiManager.getApiService().finishSelfStudy(body)
}
