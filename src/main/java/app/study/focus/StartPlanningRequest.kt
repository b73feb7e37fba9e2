/*
 * Fetches the current user's self study data from the server; the request takes no parameters.
 */
package app.study.focus

import app.net.common.ApiManager
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.UserData

internal class StartPlanningRequest {
    suspend fun request(): BaseResp<UserData>{
        return ApiManager.getApiService().getMySelfStudy()
    }

}
