/*
 * Calls the API service's red endpoint and returns its result directly.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager

class SelfStudyNoteFetchTask {
    suspend fun execute() = ApiManager.getApiService().red()
}
