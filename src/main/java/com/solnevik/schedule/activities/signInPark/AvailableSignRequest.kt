/*
 * Wraps one suspend API call that fetches the useful category and returns its result.
 */
package com.solnevik.schedule.activities.signInPark

import app.net.common.ApiManager

class AvailableSignRequest {
    suspend fun run() = ApiManager.getApiService().getUsefulCategory()
}
