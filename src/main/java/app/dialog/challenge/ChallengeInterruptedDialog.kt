/*
 * Shows the dialog for an interrupted check-in challenge, with a message whose middle phrase is
 * bold, a countdown, and a button that opens the make-up check-in page in WebActivity.
 * showCountDown shows the dialog and stores the challenge id and URL that the button later reads;
 * until it is called they hold -1 and an empty string. When the countdown finishes, a
 * ChallengeCountDownOverEvent is posted.
 */
package app.dialog.challenge

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import app.format.DimenUtils
import app.format.replaceJoinChallengeFrom
import app.format.replaceParams
import app.format.replaceChallengeTaskId
import app.format.replaceChallengeVipType
import app.push.EventTracker
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.ChallengeCountDownOverEvent
import com.solnevik.schedule.databinding.DialogChallengeInterruptedBinding
import com.solnevik.schedule.activities.WebActivity
import app.dialog.BaseDialog3
import t.ext.setOnDebouncedClickListener
import com.hi.dhl.binding.viewbind.DialogViewBinding

/**
 * 挑战被中断弹窗
 */
class ChallengeInterruptedDialog(val ctx: Context) : BaseDialog3(ctx) {

    private val binding by DialogViewBinding(DialogChallengeInterruptedBinding::class.java)

    /**
     * Both values are read when the continue button is tapped, not when the listener is set, so
     * values assigned after show still take effect.
     */
    private var challengeId = -1
    private var redirectUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The impression is reported from initView, which onCreate calls, rather than from show.
        EventTracker.reportAutonomyResignIm()
        binding.apply {
            SpanUtils.with(boardContent)
                .append("你报名的自律打卡挑战因为")
                .append("没有按时打卡").setBold()
                .append("中断了，快去补签继续本轮挑战吧~").create()
            closeIv.setOnDebouncedClickListener {
                EventTracker.reportAutonomyResign("关闭")
                dismiss()
            }
            challengeContinueImg.setOnDebouncedClickListener {
                EventTracker.reportAutonomyResign("去补签")
                WebActivity.start(ctx, WebActivity.Builder().apply {
                    url = redirectUrl.replaceParams()
                        .replaceChallengeTaskId(challengeId.toString())
                        .replaceChallengeVipType()
                        .replaceJoinChallengeFrom("2")
                    needFinish = true
                })
                dismiss()
            }
        }
    }

    fun showCountDown(time: Int, id: Int, url: String) {
        // show comes first, so the dialog is created and its views are set up before the countdown
        // view is configured.
        show()
        challengeId = id
        redirectUrl = url
        binding.countDownView.apply {
            // The background colour is the same blue as the point colour resource, drawn with a 3
            // dp value converted to pixels.
            setBackground(Color.parseColor("#6275ce"), DimenUtils.dpToPxInt(3))
            setTextColor(Color.WHITE)
            setPointColor(R.color._6275CE)
            setStyle()
            setPadding(1, 2)
            start(time)
            finishCallBack = {
                ChallengeCountDownOverEvent().post()
            }
        }
    }

    override fun getGravity() = Gravity.NO_GRAVITY
}
