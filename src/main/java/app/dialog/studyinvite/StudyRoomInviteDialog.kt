/*
 * Popup for an invite into a shared study room, showing the inviter and the floor name.
 * bindTeamWork shows the dialog and stores the TeamWork. When the join button is tapped, the
 * stored TeamWork decides the outcome by checking BUserId and then FloorCode. B1 opens a study
 * room, B3 opens a special room detail page, and other codes show a toast. Each outcome reports an
 * invite result, and the base class dismisses afterwards.
 */
package app.dialog.studyinvite

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import app.prefs.AppPrefs
import app.push.Analytics
import app.push.EventTracker
import app.push.InviteState
import app.push.ToastHelper
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.SpecialRoomDetailActivity
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.beans.resp.homeLink.TeamWork

class StudyRoomInviteDialog(
    context: Context
) : JoinStudyDialog(context) {

    private var teamWork: TeamWork? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Reports an impression when the dialog view is created, not on each bind.
        EventTracker.instance.reportZxsInvitedDialogIm()
    }

    override fun getButtonText(): String = "加入自习"

    override fun getIconRes(): Int = R.drawable.icon_study_with_friend_text

    override fun onJoinClicked() {
        EventTracker.instance.reportZxsInvitedDialogCk()

        // With nothing bound, the tap only logs the click and the base class dismisses.
        val teamWork = teamWork ?:

        return

        // The room is joined only when BUserId is 0; any other value counts as an occupied seat
        // and reports "过期".
        if (teamWork.BUserId == 0) {
            // The invite state and source are stored before the floor check, so they are set even
            // when the floor code matches neither branch.
            InviteState.getInstance().teamWork = teamWork
            AppPrefs.getInstance().studyFrom = "被邀请弹窗"

            if (teamWork.FloorCode == "B1") {
                Analytics.reportInviteResult("成功")

                Analytics.reportStudyRoomSource("外部接受邀请")
                // Missing floor or room ids are passed as -1.
                StudyRoomActivity.startStudy(
                    hostContext,
                    teamWork.FloorId ?: -1,
                    teamWork.RoomId ?: -1,
                    1
                )

            }
            else  if (teamWork.FloorCode == "B3") {
                // Success is reported before the id checks, so it is logged even when RoomId or
                // FloorId is null and no page opens.
                Analytics.reportInviteResult("成功")

                // 邀请进专属楼
                teamWork.RoomId?.let { roomId ->
                    teamWork.FloorId?.let { floorId ->
                        Analytics.logUiLaunch("专属楼教室详情页", "接受外部邀请")
                        EventTracker.instance.shareSource = "专属楼"
                        SpecialRoomDetailActivity.start(hostContext, roomId.toString(), floorId)
                    }
                }

            }
            else {
                // Any FloorCode other than B1 or B3, including null, ends here.
                Analytics.reportInviteResult("已被占位")
                ToastHelper.instance.showLongToast("教学楼未找到")
            }

        } else {
            ToastHelper.instance.showLongToast("座位已被占用，下次早点来哦~")
            Analytics.reportInviteResult("过期")

        }

    }


    fun bindTeamWork(teamWork: TeamWork) {
        // Shows first so the binding is ready. The colour applies to the nickname and to the floor
        // name, with missing values shown as empty.
        show()
        this.teamWork = teamWork
        SpanUtils.with(binding.bubble)
            .append(teamWork.Nickname ?: "")
            .setForegroundColor(Color.parseColor("#ffff7c72"))
            .append("\n在【")
            .append(teamWork.FloorName ?: "")
            .setForegroundColor(Color.parseColor("#ffff7c72"))
            .append("】自习室\n等你一起来自习~")
            .create()
    }
}
