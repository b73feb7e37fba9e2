/*
 * Sends the week number to the server's conflict check and returns the raw response; it sets no
 * dispatcher itself.
 */
package com.solnevik.schedule.fragments

import app.net.common.ApiManager
import com.solnevik.schedule.beans.req.CheckConflictWeekNumBody
import com.solnevik.schedule.beans.resp.BaseResp

internal suspend fun checkWeekNumConflictRequest(weekNum: Int): BaseResp<*> {
    return ApiManager.getApiService()
        .getSetRemindConflict(CheckConflictWeekNumBody(weekNum))
}
