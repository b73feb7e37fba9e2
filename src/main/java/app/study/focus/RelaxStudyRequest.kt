/*
 * Sends the given map to the rest self study endpoint and returns its raw response.
 */
package app.study.focus

import app.net.common.ApiManager
import com.solnevik.schedule.beans.resp.BaseResp

internal class RelaxStudyRequest(private val map: Map<String, Any>) {
    suspend fun request(): BaseResp<Any>{
        return ApiManager.getApiService().restSelfStudy(map)
    }

}
