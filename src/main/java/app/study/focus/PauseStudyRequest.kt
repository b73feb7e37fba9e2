/*
 * Thin wrapper that sends the given map to the pause self study endpoint and returns the response
 * unchanged.
 */
package app.study.focus

import app.net.common.ApiManager
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.FocusPauseResumeResp

internal class PauseStudyRequest(private val map: Map<String, Any>) {
    suspend fun request(): BaseResp<FocusPauseResumeResp>{
        return ApiManager.getApiService().pauseSelfStudy(map)
    }

}
