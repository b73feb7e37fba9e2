/*
 * Shows the invite dialog for the buddy activity in one of two modes, chosen by the response's
 * accept() and join() flags. bindBuddyActivity shows the dialog, stores the response and
 * overwrites the base icon, button text and bubble text for the accept case. The button and
 * background click handlers read the stored response when tapped, so they follow whatever response
 * was bound last. The accept case opens the inviter's user page, and the join case opens the study
 * partner web page.
 */
package app.dialog.studyinvite

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import app.format.DimenUtils
import app.format.replaceParams
import app.prefs.AppPrefs
import app.push.Analytics
import app.push.EventTracker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import t.ext.onClick
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.beans.resp.homeLink.BuddyActivityResp
import com.solnevik.schedule.activities.WebActivity

class BuddyInviteDialog(
    context: Context
) : JoinStudyDialog(context) {

    /**
     * Stays null until bindBuddyActivity runs. While it is null, both click handlers do nothing
     * beyond dismissing.
     */
    private var buddyActivity: BuddyActivityResp? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The base class sets the default texts and the close handler, and the handler below
        // replaces that close handler.
        super.initView(savedInstanceState)
        binding.rootContent.onClick {
            // accept() is checked first. A null response gives null here, falls to the join()
            // branch, gets null again, and only dismisses.
            val accept = buddyActivity?.accept()
            if (accept == true) {
                EventTracker.instance.reportBYQpopupClose("新")

                Analytics.logUiClick( "被邀请人弹窗-关闭")
            } else {
                val accept = buddyActivity?.join()
                if (accept == true) {
                    EventTracker.instance.reportBYQpopupClose("老")
                    Analytics.logUiClick( "被邀请人弹窗-发起邀请-关闭")
                }
            }
            // The dialog closes on every background tap, whether or not either flag matched.
            dismiss() }
    }

    override fun getButtonText(): String = "发起邀请"

    override fun getIconRes(): Int = R.drawable.icon_study_partner_fail

    override fun onJoinClicked() {
        buddyActivity?.let { activity ->
            if (activity.accept()) {
                // Accept case: logs the click, then opens the inviter's profile, using -1 when
                // userId is missing.
                Analytics.logUiClick( "被邀请人弹窗-添加好友")

                EventTracker.instance.reportBYQpopupButton()
                // 跳转用户信息页面
                UserInfoActivity.startForOther(
                    hostContext,
                    activity.userId ?: -1
                )
            } else if (activity.join()) {
                // Join case: the URL comes from the stored studyPartnerUrl after replaceParams. If
                // neither flag is true, nothing opens and the base click handler still dismisses.
                EventTracker.instance.reportLxH5PageIm("老用户被邀请时发起邀请")

                Analytics.logUiClick( "被邀请人弹窗-发起邀请")


                val builder =
                    WebActivity.Builder().apply {
                        setUrl(
                            replaceParams(
                                AppPrefs.getInstance()
                                    .studyPartnerUrl
                            )
                        )
                        setFlag(true)
                    }
                WebActivity.start(hostContext, builder)
            }
        }
    }


    fun bindBuddyActivity(buddyActivity: BuddyActivityResp) {
        // show() runs before the response is stored so the dialog gets created and the binding is
        // ready for the layout and text changes below. The click handlers only read buddyActivity
        // later, when tapped.
        show()
        this.buddyActivity = buddyActivity
        // Fixes the bubble at 166dp wide with a 151:51 aspect ratio.
        binding.bubble.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "151:51"
            width = DimenUtils.dp2px(166)
        }

        if (buddyActivity.accept()) {
            binding.titleImage.setImageResource(R.drawable.icon_study_partner)
            binding.joinStudyText.text = "添加好友"

            val name = buddyActivity.partnerName ?: ""

            // Names longer than 10 characters are cut. For example, a 12-character name becomes
            // its first 10 characters plus "...", and a null name shows as empty.
            val string = if (name.length > 10) name.substring(0, 10) + "..." else name
            SpanUtils.with(binding.bubble)
                .append(string)
                .setForegroundColor(Color.parseColor("#ffff7c72"))
                .append("\n在这等你一起来学习~")
                .create()
        } else {
            // Non-accept case: restores the base icon and button text, and the bubble shows a
            // fixed message for existing users instead of a name.
            binding.titleImage.setImageResource(getIconRes())

            binding.joinStudyText.text = getButtonText()
            SpanUtils.with(binding.bubble)
                .append("老用户不能接受邀请啦~")
                .setForegroundColor(Color.parseColor("#ffff7c72"))
                .append("\n快来成为发起人，赢钻石吧~")
                .create()
        }
    }
}
