/*
 * Joins the room the activity currently holds. The join request runs on the IO dispatcher, and the
 * rest continues in the caller's context. On success it updates the room's joinState, saves the
 * room id on the stored user, rebinds the screen, posts a list-update event and opens the study
 * room. Whether or not the join succeeds, the response message is toasted and the loading
 * indicator is hidden.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.beans.event.UpdateSpecialClassroomListEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun joinSpecialNet(activity: SpecialRoomDetailActivity) {
    val data = withContext(Dispatchers.IO) {
        val map = mutableMapOf<String,String>()
        // If no room data is loaded, the nullable toString yields the text "null", and that text
        // is sent as roomId.
        map["roomId"] = SpecialRoomDetailActivity.getRoomData(activity)?.id.toString()
        ApiManager.getApiService().joinSpecial(map)
    }

    if (data.isSuccessful) {
        EventLogger.instance.logExclusiveClassroomJoin(true)
        // joinState is set to 2 before bindRoomData runs, so the rebind reads the updated value.
        SpecialRoomDetailActivity.getRoomData(activity)?.joinState = 2
        val user = UserManager.instance.getUser()
        user?.roomId = SpecialRoomDetailActivity.getRoomIdString(activity).toInt()

        user?.let { UserManager.instance.saveUser(it) }

        EventTracker.instance.reportZszxsClassroomJoinReqs()
        SpecialRoomDetailActivity.bindRoomData(activity,SpecialRoomDetailActivity.getRoomData(activity)!!)
        UpdateSpecialClassroomListEvent().postEvent()

        EventLogger.instance.logUiLaunch(
            "专属楼教室页",
            "教室详情页"
        )
        StudyRoomActivity.startThemeRoom(
            activity,
            SpecialRoomDetailActivity.getClassroomType(activity)!!,
            SpecialRoomDetailActivity.getRoomIdString(activity).toInt(),
            null,
            SpecialRoomDetailActivity.getRoomData(activity)?.topic ?: 0,
            false,
            SpecialRoomDetailActivity.getRoomData(activity)?.isWhiteList == true
        )
    } else {
        EventLogger.instance.logExclusiveClassroomJoin(false)
    }
    ToastHelper.instance.showLongToast(data.msg)
    activity.dismissLoading()
}
