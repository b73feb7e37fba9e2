/*
 * Adapts the shared focus-result dialog to the challenge flow and picks a success or a failure
 * layout from the credit change. setupViews picks the branch, logs the outcome together with the
 * session time, and chooses the close icon from the overrun values. It also wires the
 * challenge-again and double-coin buttons. Every close runs onCloseClick after the base dismissal,
 * so both the confirm button and the revive flow notify the caller.
 */
package app.dialog.challenge

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.dialog.FocusSuccessDialog as BaseFocusSuccessDialog
import app.format.dp
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.ChallengeAgainEvent
import t.ext.hideView as goneView
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

class FocusSuccessDialog(
    ctx: FragmentActivity,
    time: Int,
    overNumber: Float,
    encourageNumber: Int,
    overTime: Int? = 0,
    overRestTime: Int? = 0,
    overFocusTime: Int? = 0,
    change: Int? = 0,
    subjectName: String?,
    studyId: String,
    onCloseClick: () -> Unit,
) : BaseFocusSuccessDialog(
    ctx,
    time,
    overNumber,
    encourageNumber,
    overTime,
    overRestTime,
    overFocusTime,
    change,
    subjectName,
    studyId,
    onCloseClick
) {

    /**
     * super.dismiss() runs first, so the caller's callback fires only after the base class has
     * closed the dialog.
     */
    override fun dismiss() {
        super.dismiss()
        onCloseClick.invoke()
    }

    override fun setupViews() {
        val binding = mBinding
        binding.ivSure.setClickDebounced {
            dismiss()
        }
        // A null change counts as 0. Only a positive change takes the success branch: for example,
        // 5 shows "+5". Zero, negative and null values go to the failure branch. The last
        // expression of each branch becomes the value of success.
        val success = if ((change ?: 0) > 0) {
            EventTracker.instance.reportZxsjsIm("")
            EventLogger.instance.logSelfDisciplineOp(true, null)
            binding.doubleCreditGroup.showView()
            binding.challengeAgainImg.hideView()
            binding.challengeFailReasonTv.hideView()
            binding.challengeCreditTv.showView()
            binding.challengeCreditTv.text = "+${change}"
            binding.ivFocusTitle.setImageResource(R.drawable.icon_challenge_success_title)
            startTipsAnimation()
            true
        } else {
            EventLogger.instance.logSelfDisciplineOp(false, null)
            EventLogger.instance.logUiLaunch("自律楼-40天挑战失败弹窗")
            EventTracker.instance.reportZxsjsIm("")
            binding.challengeFailReasonTv.showView()
            binding.doubleCreditGroup.goneView()
            binding.challengeCreditTv.goneView()
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT).apply {
               height = 30.dp
            }
            binding.challengeCreditTv.layoutParams = layoutParams
            binding.challengeAgainImg.showView()
            binding.ivFocusTitle.setImageResource(R.drawable.icon_challenge_fail_title)
            // The failure reason is read from stored preferences each time the dialog is set up.
            binding.challengeFailReasonTv.text = "本次自习失败原因：${AppPrefs.instance.studyTimeFailTip}"
            false
        }

        // Logged once per setup, whichever branch ran.
        EventLogger.instance.logSelfStudyEnd(success, time)

        binding.tvOutnumber.hideView()
        binding.llFocusTitle.hideView()
        // The overrun values are Int?, so a null in any of them fails this comparison and selects
        // the "again" icon. The "new" icon appears only when all three values equal 0.
        if (overTime == 0 && overRestTime == 0 && overFocusTime == 0) {
            binding.ivSure.setImageResource(R.drawable.ic_plan_close_new)
        } else {
            binding.ivSure.setImageResource(R.drawable.ic_plan_close_again)
        }

        // Posting the event does not close this dialog. Any close is left to whoever receives the
        // event.
        binding.challengeAgainImg.setClickDebounced {
            ChallengeAgainEvent().post()
        }
        binding.doubleCoinImg.setClickDebounced {
            EventTracker.instance.reportZxsjsDialogDoubleCk()
            // The first request shows loading through onRetry and resets through onReset, whether
            // it loads or fails. Once it has loaded, the class title is cleared and showRevive
            // runs with the same hooks. Only showRevive's onDone closes the dialog, and that close
            // then fires onCloseClick.
            presenter.requestWithLoading(onLoaded = {
                onReset()
                EventLogger.instance.classTitle = ""
                presenter.showRevive(studyId, dismissLoading = {
                    onReset()
                }, showLoading = {
                    onRetry()
                }, onDone = {
                    dismiss()
                })
            }, onFail = {
                onReset()
            }, showLoading = {
                onRetry()
            })
        }
    }
}
