package app.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.push.EventTracker
import com.solnevik.schedule.R
import t.ext.show

class ChatRoomShareDialog(ctx: FragmentActivity, floorId: Int, roomId: Int) :
    InviteStudyDialog(ctx, floorId, roomId) {

    /**
     * This reuses the invite dialog, always shows the share group, and reports the chat page as
     * the entry point.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventTracker.reportZxsInvitationIm("聊天页面")
        shareGroup.show()
        updateVipViews()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // 邀请好友, 微信 and QQ, each with the chat page as their source, as ShareDialog6 passes its own
        when (view?.id) {
            R.id.messageImg -> inviteFriend("聊天页面")
            R.id.iv_wx -> shareToWeixin("聊天页面")
            R.id.iv_qq -> shareToQq("聊天页面")
        }
    }
}
