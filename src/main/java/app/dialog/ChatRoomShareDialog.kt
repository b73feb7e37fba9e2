package app.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.push.EventTracker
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
}
