/*
 * Loads the group detail off the main thread, then updates the activity only when the request
 * succeeds.
 */
package com.solnevik.schedule.activities.signInPark

import app.net.common.ApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SignGroupDetailActivity.refreshGroupInfo(){
    val result = withContext(Dispatchers.IO) {
        ApiManager.apiService.getSignGroupDetail(groupId)
    }
    if (result.isSuccessful().not()) {
        return
    }
    val resp = result.data
    // Runs even when the successful response has null data.
    dealMasterName(resp)
    result.data?.let {
        groupInfo = it
        bindGroupInfo(it)
    }
}
