/*
 * Posts a text message to the activity's group log on the IO dispatcher, then continues on the
 * caller's context. On failure it shows the server message. On success it appends the message to
 * the screen locally.
 */
package com.solnevik.schedule.activities.signInPark

import app.net.common.ApiManager
import app.push.EventTracker
import app.push.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendMessageTask(val activity: SignGroupDetailActivity, val messageStr: String, val messageType: Int, private val progress: String) {
    suspend fun run() {
        val resp = withContext(Dispatchers.IO) {
            ApiManager.getApiService().postGroupLog(activity.groupId, mapOf("content" to messageStr))
        }
        if (!resp.isSuccessful()) {
            ToastHelper.instance.showLongToast(resp.msg)
            return
        }
        // Only messageType 3 is reported as group words; every other type is just appended.
        if (messageType == 3) {
            EventTracker.instance.reportGroupWords(messageStr)
        }
        // The local append happens only after a successful post, and progress is passed through
        // unchanged.
        activity.appendLocalMessage(messageStr, messageType, progress)
    }

}
