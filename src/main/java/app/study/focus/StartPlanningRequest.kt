package app.study.focus

import app.net.common.ApiManager
import com.solnevik.schedule.beans.resp.BaseResp

/**
 * Calls getMySelfStudy with no parameters, and exceptions reach the caller.
 */
internal class StartPlanningRequest {
    suspend fun request(): BaseResp<SelfStudyRespBean>{
        return ApiManager.getApiService().getMySelfStudy()
    }

}
