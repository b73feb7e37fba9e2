/*
 * Shows the challenge-failed dialog and reports tracking events: an impression on every show, and
 * a labelled click event for closing or restarting. The restart button opens WebActivity with the
 * challenge's task URL after passing it through the replace helpers from app.format, then
 * dismisses the dialog. challengeData may be null; the URL and the task id then fall back to an
 * empty string and "-1".
 */
package app.dialog.challenge

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import app.format.replaceJoinChallengeFrom
import app.format.replaceParams
import app.format.replaceChallengeTaskId
import app.format.replaceChallengeVipType
import app.push.EventTracker
import com.solnevik.schedule.beans.resp.ConstraintStudyResp
import com.solnevik.schedule.databinding.DialogAbsoluteChallengeFailBinding
import com.solnevik.schedule.activities.WebActivity
import app.dialog.BaseDialog3
import t.ext.setOnDebouncedClickListener
import com.hi.dhl.binding.viewbind.DialogViewBinding

/**
 * 挑战失败弹窗
 */
class ChallengeFailDialog(
    val ctx: Context,
    private val challengeData: ConstraintStudyResp?,
) : BaseDialog3(ctx) {

    private val binding by DialogViewBinding(DialogAbsoluteChallengeFailBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            closeIv.setOnDebouncedClickListener {
                EventTracker.reportAutonomyFailed("关闭")
                dismiss()
            }
            challengeContinueImg.setOnDebouncedClickListener {
                EventTracker.reportAutonomyFailed("再次开始计划")
                WebActivity.start(ctx, WebActivity.Builder().apply {
                    // Each replace call works on the string the previous one returned, so the
                    // chain order is the order applied. This dialog passes "1" as the join-from
                    // value, while the interrupted dialog passes "2".
                    url = (challengeData?.taskPlan?.taskUrl ?: "").replaceParams()
                        .replaceChallengeTaskId(challengeData?.taskPlan?.taskUuid ?: "-1")
                        .replaceChallengeVipType()
                        .replaceJoinChallengeFrom("1")
                    needFinish = true
                })
                dismiss()
            }
        }
    }

    override fun getGravity() = Gravity.NO_GRAVITY

    override fun show() {
        super.show()
        // Runs after super.show(), so the impression is reported on each show, not only when the
        // dialog is first created.
        EventTracker.reportAutonomyFailedIm()
    }
}
