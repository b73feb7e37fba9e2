/*
 * Each time it is invoked, supplies a fresh RoomOptionsDialog for a SpecialRoomDetailActivity. The
 * dialog gets the current room data and six callbacks that route menu choices back to the activity
 * or start other screens. Most callbacks send tracking events first. Room data is read when the
 * dialog is built and again inside several callbacks, so the callbacks see later changes to it.
 */
package com.solnevik.schedule.activities

import app.main.core.dialog.RoomOptionsDialog
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.UserManager
internal class RoomOptionsFactory(
    private val activity: SpecialRoomDetailActivity
) : () -> RoomOptionsDialog {
    override fun invoke(): RoomOptionsDialog {
        return RoomOptionsDialog(
            activity,
            SpecialRoomDetailActivity.getRoomData(activity)!!,
            {
                // 举报
                EventTracker.instance.reportZszxsDetailsJb()
                EventLogger.instance.logUiClick("举报", "专属楼留言板详情页")
                SpecialRoomDetailActivity.openNoteBoard(activity)

            },
            {
                // 编辑
                EventTracker.instance.reportZszxsDetailsBj()

                val data = SpecialRoomDetailActivity.getRoomData(activity)
                data?.let {
                    // learning is true only when the room has at least one clock group id; null
                    // and empty lists both give false.
                    EventLogger.instance.learning = !data.clockGroupIdsList.isNullOrEmpty()
                    SpecialClassRoomEditActivity.start(activity, it)
                }
            },
            {
                EventTracker.instance.reportZxsAddDesktop()
                SpecialRoomDetailActivity.openRoomSetting(activity)
            },
            {
                // 退出
                val roomUserId = SpecialRoomDetailActivity.getRoomData(activity)?.userId
                // The room's userId is compared with the logged-in user's id. On a match,
                // dissolveOrExit gets true; any other user gets false. When both ids are null they
                // compare equal, which also takes the true branch.
                if (roomUserId == UserManager.instance.getUser()?.id) {
                    EventLogger.instance.logUiClick(
                        "专属教室详情页-解散并退出"
                    )
                    SpecialRoomDetailActivity.dissolveOrExit(activity, true)
                } else {
                    EventLogger.instance.logUiClick("专属教室详情页-退出自习室")
                    SpecialRoomDetailActivity.dissolveOrExit(activity, false)
                }
            },
            {
                // 邀请好友
                ActivityCallFriendStudy.start(
                    activity,
                    SpecialRoomDetailActivity.getRoomData(activity)?.id.toString()
                )
            },
            {
                // 分享
                EventLogger.instance.logUiClick("专属教室详情页-分享教室")
                EventTracker.instance.reportZxsZsShare()
                val sysConfig = AppPrefs.instance.getSysConfig()
                // A cached system config opens the share dialog at once. Without one, the dialog
                // waits until the loader's callback supplies a config.
                if (sysConfig != null) {
                SpecialRoomDetailActivity.showShareDialog(activity,sysConfig)
                } else {
                    SpecialRoomDetailActivity.getCommonConfigLoader(activity).getSysConfig {
                        SpecialRoomDetailActivity.showShareDialog(activity,it)
                    }
                }
            }
        )
    }
}
