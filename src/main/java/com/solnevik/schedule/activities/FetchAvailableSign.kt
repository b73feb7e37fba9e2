/*
 * Suspends on the getUsefulCategory service call and returns its BaseResp unchanged.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import com.solnevik.schedule.beans.resp.BaseResp

internal suspend fun fetchAvailableSign(): BaseResp<*> {
    return ApiManager.getApiService().getUsefulCategory()
}
