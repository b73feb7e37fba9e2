/*
 * Runs the quit request on the IO dispatcher and returns to the caller's context. On success, it
 * sets the stored user's roomId to 0, saves the user and posts a list-refresh event. Whenever a
 * result comes back, it toasts the server message, hides loading and closes the activity.
 */
package com.solnevik.schedule.activities

import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.beans.event.UpdateSpecialClassroomListEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuitSpecialRoomCoroutine(private val activity: SpecialRoomDetailActivity) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            QuitSpecialRoomResultCoroutine(activity)()
        }
        if (result.isSuccessful) {
            UserManager.getUser()?.let {
                it.roomId = 0
                UserManager.saveUser(it)
            }
            UpdateSpecialClassroomListEvent().postEvent()
        }
        ToastHelper.showLongToast(result.msg)
        activity.dismissLoading()
        activity
            .finish()
    }
}
