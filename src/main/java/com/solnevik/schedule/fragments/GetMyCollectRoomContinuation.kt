/*
 * Fetches the collected rooms on the IO dispatcher and saves them to AppPrefs as a JSON string; a
 * failed response only shows its message.
 */
package com.solnevik.schedule.fragments

import app.prefs.AppPrefs
import app.push.ToastHelper
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getMyCollectRoomContinuation(){
    val resp = withContext(Dispatchers.IO) {
        collectRoomFetchContinuation()
    }
    if (resp.isSuccessful) {
        val data = resp.data
        // Null or empty data on success clears the stored value to an empty string, while a failed
        // response leaves it unchanged; for example, an empty list stores "".
        when {
            data != null && data.isNotEmpty() -> AppPrefs.setCollectRoom(
                JSON.toJSONString(
                    resp.data
                )
            )
            else -> AppPrefs.setCollectRoom("")
        }
    } else {
        ToastHelper.showLongToast(resp.msg)
    }
}
