/*
 * A variant of InviteStudyDialog that reports an invitation event during setup, hides shareGroup
 * and shows goVipImg. It passes its from tag to the invite, WeChat and QQ share actions.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.push.EventTracker
import com.solnevik.schedule.R
import t.ext.hideView
import t.ext.showView

/**
 * 分享弹窗
 */
class ShareDialog6(context: FragmentActivity, floorId: Int, roomId: Int, val from: String) :
    InviteStudyDialog(context, floorId, roomId) {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        EventTracker.instance.reportZxsInvitationIm(from)
        shareGroup.hideView()
        goVipImg.showView()
    }

    override fun onClick(view: View?) {
        // The parent's click handling runs first for every view; the branches below then add the
        // action tagged with from.
        super.onClick(view)

        when (view?.id) {
            R.id.messageImg -> {
                // 邀请好友
                inviteFriend(from)
            }

            R.id.iv_wx -> {
                // 微信分享
                shareToWeixin(from)
            }

            R.id.iv_qq -> {
                // qq分享
                shareToQq(from)
            }
        }
    }
}
