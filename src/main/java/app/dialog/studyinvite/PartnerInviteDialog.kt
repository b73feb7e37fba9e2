/*
 * Popup for a study partner invite that shows the partner's nickname and opens the partner search
 * screen with the invite code. bindPartner shows the dialog, stores the partner and styles the
 * bubble. The main button logs a click and launches the search, and the base class then dismisses.
 */
package app.dialog.studyinvite

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.format.DimenUtils
import app.push.Analytics
import t.ext.onClick
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.partner.PartnerSearchActivity
import com.solnevik.schedule.beans.resp.homeLink.BuildPartner

/**
 * 搭子邀请弹窗
 */
class PartnerInviteDialog(
    context: Context
) : JoinStudyDialog(context) {

    /**
     * Can stay null because bindPartner accepts null.
     */
    private var partner: BuildPartner? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Sets the same dismiss-only behaviour the base class already installs.
        binding.rootContent.onClick {
            dismiss()
        }
    }

    override fun getButtonText(): String = "点击结伴"

    override fun getIconRes(): Int = R.drawable.icon_study_partner

    override fun onJoinClicked() {
        Analytics.logUiClick( "学习搭子邀请函-点击结伴")

        // Passes an empty code when no partner was bound or it has no inviteCode.
        PartnerSearchActivity.launch(hostContext, partner?.inviteCode ?: "")
    }

    fun bindPartner(partner: BuildPartner?) {
        // Shows first so the binding exists before the bubble is edited.
        show()
        this.partner = partner
        
        binding.bubble.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "151:51"
            width = DimenUtils.dp2px(166)
        }

        // A null partner or nickname gives length 0 and an empty name, so the bubble starts with
        // the fixed line only.
        val length = partner?.nickname?.length ?: 0
        val nickName = partner?.nickname?.orEmpty() ?: ""

        // For example, a 15-character nickname shows as its first 10 characters followed by "...".
        val string = if (length > 10) nickName.substring(0, 10) + "..." else nickName

        SpanUtils.with(binding.bubble)
                .append(string)
            .setForegroundColor(Color.parseColor("#ffff7c72"))
            .append("\n在这等你一起来学习~")
            .create()

    }
}
