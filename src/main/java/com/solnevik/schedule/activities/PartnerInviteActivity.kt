/*
 * Shows the user's partner invite code and offers several ways to pass it on: copying the code,
 * sharing the invite URL to WeChat, Moments, QQ or Qzone, or sending a buddy request to one friend
 * picked in-app. The invite data is read once from PartnerTodoHelper when the activity is
 * constructed and backs every action. The friend path runs through BindPhoneGate, with this
 * activity as the PostCheckListener, and its sendCommentCheck override opens the friend picker.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.im_lib.helper.MessageSendHelper
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced
import app.push.ShareHelper
import app.push.ToastHelper
import app.push.UserManager
import app.push.PartnerTodoHelper
import app.push.EventLogger
import app.schedule.ui.post.BindPhoneGate
import app.schedule.ui.post.PostCheckListener
import com.solnevik.schedule.databinding.ActivityPartnerInviteBinding
import com.blankj.utilcode.util.ClipboardUtils

class PartnerInviteActivity : NiceActivity<ActivityPartnerInviteBinding>(), PostCheckListener {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PartnerInviteActivity::class.java))
        }
    }

    /**
     * Read once at construction, so it is not refreshed while the screen is open; initView closes
     * the screen when it is null.
     */
    private val partnerRequire = PartnerTodoHelper.getRequireResp()

    /**
     * Passed back into the picker on each open and, after a pick, holds only that friend's id.
     */
    private val selectedImIds: ArrayList<String> = ArrayList()

    // Share callbacks do nothing; the middle callbacks keep their defaults
    private val shareHelper by lazy {
        ShareHelper({ }, onCancel = { })
    }
    override fun initData() {

    }

    override fun initView() {
        // Finishing early keeps the screen from showing with no invite data behind any button.
        if (partnerRequire == null) {
            finish()
            return
        }
        // The fallback shows empty text when the response exists but carries no code.
        binding.tvCode.text = (partnerRequire?.inviteCode ?: "")
    }

    private val loginChecker = BindPhoneGate(this, "使用小纸条功能需绑定手机号")

    override fun initListener() {
        binding.commonTitle.onBack { onBackPressed() }
        binding.btnCopy.setClickDebounced {
            copyInviteCode()
        }
        //结伴-邀请伙伴-纸条
        binding.scriptImage.setClickDebounced {
            EventLogger.logUiClick("结伴-邀请伙伴-纸条")
            EventLogger.roomTitle = "使用结伴"
            loginChecker.sendCommentCheck(this)
        }
        //结伴-邀请伙伴-微信
        binding.weChatImage.setClickDebounced {
            EventLogger.logUiClick("结伴-邀请伙伴-微信")
            shareInvite(SHARE_MEDIA.WEIXIN)
        }
        //结伴-邀请伙伴-朋友圈
        binding.pyqImage.setClickDebounced {
            EventLogger.logUiClick("结伴-邀请伙伴-朋友圈")
            shareInvite(SHARE_MEDIA.WEIXIN_CIRCLE)
        }
        //结伴-邀请伙伴-QQ
        binding.qqImage.setClickDebounced {
            EventLogger.logUiClick("结伴-邀请伙伴-QQ")
            shareInvite(SHARE_MEDIA.QQ)
        }
        //结伴-邀请伙伴-QQ空间
        binding.qzoneImage.setClickDebounced {
            EventLogger.logUiClick("结伴-邀请伙伴-QQ空间")
            shareInvite(SHARE_MEDIA.QZONE)
        }
    }

    private fun copyInviteCode() {
        EventLogger.logUiClick("结伴-邀请伙伴-复制")
        ClipboardUtils.copyText(partnerRequire?.inviteCode)
        ToastHelper.showLongToast("结伴码已复制到剪贴板")
    }

    private fun shareInvite(type: SHARE_MEDIA) {
        val inviteUrl = partnerRequire?.inviteUrl
        // A null or empty URL shows a failure toast and shares nothing.
        if (inviteUrl.isNullOrEmpty()) {
            ToastHelper.showLongToast("分享失败，请重试")
            return
        }
        // Media types other than the four handled here are ignored without feedback.
        when (type) {
            SHARE_MEDIA.WEIXIN -> shareHelper.shareTextToWeixin(this, inviteUrl)
            SHARE_MEDIA.WEIXIN_CIRCLE -> shareHelper.shareTextToWeixinCircle(this, inviteUrl)
            SHARE_MEDIA.QQ -> shareHelper.shareTextToQqWithPermission(this, inviteUrl)
            SHARE_MEDIA.QZONE -> shareHelper.shareTextToQzone(this, inviteUrl)
            else -> {}
        }
    }

    override fun sendCommentCheck(context: Context) {
        openFriendSelect()
    }

    override fun sendPost(context: Context, type: Int) {
    }

    private fun openFriendSelect() {
        FriendSelectActivity.start(this, selectedImIds, 1, "选择好友", "确定") { friendInfo ->
            if (friendInfo.isNotEmpty()) {
                // Clearing before adding keeps at most one id, taken from the first returned
                // friend.
                selectedImIds.clear()
                selectedImIds.add(friendInfo[0].imId)
                //发送好友申请
                if (friendInfo[0].imId.isNotEmpty() && friendInfo[0].imId.contains("_") && friendInfo[0].imId.split(
                        "_"
                    ).size == 3
                ) {
                    // Reached only when imId has exactly two underscores, for example "a_b_c"
                    // splits into three parts, while "a_b" or "a_b_c_d" is skipped; the sender id
                    // falls back to 0 when there is no current user.
                    MessageSendHelper.sendBuddyRequestMsg(
                        friendInfo[0].imId,
                        UserManager.instance.getUser()?.id ?: 0)
                }
            }
        }
    }
}
