/*
 * Sends the dissolve request with a new, empty form map and returns the service's BaseResp
 * unchanged.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import com.solnevik.schedule.beans.resp.BaseResp
import java.util.LinkedHashMap

internal suspend fun dissolveSpecialRoom(): BaseResp<*> {
    val body = LinkedHashMap<String, String>()
    return ApiManager.getApiService().dissolveSpecial(body)
}
