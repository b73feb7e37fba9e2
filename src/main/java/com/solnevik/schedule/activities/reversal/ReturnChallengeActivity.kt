/*
 * ReturnChallengeActivity adapts the shared challenge screen for the return-challenge variant. It
 * supplies its own icons, title image layout and state-text placement. It also chooses what
 * happens on a return-challenge result from the task plan's payment-info status: a toast, an error
 * dialog, or a payment-certificate dialog. When a FillPayInfoSuccess event arrives on the main
 * thread, it sets the status to 3, redraws the option button, re-queries the challenge and shows
 * the success dialog again.
 */
package com.solnevik.schedule.activities.reversal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.dialog.challenge.ChallengeReturnDialog
import app.dialog.challenge.ChallengeCertificationDialog
import app.format.DimenUtils
import app.push.ToastHelper
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.FillPayInfoSuccess
import com.solnevik.schedule.beans.resp.ConstraintStudyResp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.showView

class ReturnChallengeActivity : ChallengeActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, challengeData: ConstraintStudyResp, killProcessReaStart: Boolean = false) {
            val intent = Intent(context, ReturnChallengeActivity::class.java)
            // The flag and the challenge data travel as intent extras under the keys "reaStart"
            // and "data", so the receiving side must read them with the same keys.
            intent.putExtra("reaStart", killProcessReaStart)
            intent.putExtra("data", challengeData)
            context.startActivity(intent)
        }
    }

    override fun onReturnChallengeResult() {
        // Status 3 is checked first, so it wins even if payInfoError would also be true; if no
        // branch matches, nothing happens.
        if (getStudyResp()?.taskPlan?.paymentInfoStatus == 3) {
            ToastHelper.showLongToast("平台将于15个工作日内打款，请耐心等待~")
        } else if (getStudyResp()?.taskPlan?.payInfoError() == true) {
            //收款码错误的情况下来这里，报错异常
            ChallengeReturnDialog(this, getStudyResp()?.taskPlan?.taskUuid ?: "-1").show()
        } else if (getStudyResp()?.taskPlan?.payInfoNotFill() == true) {
            //填写缴费凭证弹窗
            showPayInfoDialog(getStudyResp())
        }
    }

    private var challengeDialog: ChallengeCertificationDialog? = null

    private fun showPayInfoDialog(challengeData: ConstraintStudyResp?) {
        if (challengeData == null) {
            ToastHelper.showLongToast("自律挑战异常，请退出当前页面重新进入~")
            return
        }
        // A new dialog is built only when none exists or the previous one is no longer showing, so
        // repeated taps do not stack dialogs.
        if (challengeDialog == null || challengeDialog?.isShowing != true) {
            challengeDialog =
                ChallengeCertificationDialog(this, challengeData.taskPlan?.taskUuid ?: "-1").also {
                    it.show()
                }
        }
    }

    override fun getStateDrawable(state: Int): Drawable? {
        // Only state 1 gets a custom flag; every other state returns null.
        if (state == 1) {
            return ContextCompat.getDrawable(
                this, R.drawable.icon_challenge_complete_flag_return
            )
        }
        return null
    }

    /**
     * 挑战页面按钮根据任务的缴费信息获取对应按钮图标
     * @param challengeData 挑战任务数据
     */
    override fun getChallengeAwardIcon(challengeData: ConstraintStudyResp): Int {
        // The checks run in order and the final fallback repeats the empty-info icon, so any
        // unmatched status also shows the award icon.
        if (challengeData.taskPlan?.payInfoEmpty() == true) {//缴费信息为空
            return R.drawable.icon_get_challenge_award
        } else if (challengeData.taskPlan?.payInfoError() == true) {//缴费信息审核有误
            return R.drawable.icon_re_submit_pay_info
        } else if (challengeData.taskPlan?.payInfoHasFill() == true) {//已填写缴费信息待审核
            return R.drawable.icon_waiting_pay
        }
        return R.drawable.icon_get_challenge_award
    }


    override fun setTitleImageLayout(titleImage: ImageView) {
        //退回挑战定制的版本，标题图片使用：332*170 单位dp
        (titleImage.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // The ratio fixes height from width, for example a width of 332dp gives a height of
            // 170dp.
            it.dimensionRatio = "332:170"
            it.verticalBias = 0.0826f
            it.marginStart = DimenUtils.dp2px(31)
            it.marginEnd = DimenUtils.dp2px(50)
            titleImage.layoutParams = it
        }
    }

    override fun onReturnChallenge(it: ConstraintStudyResp) {
        binding.challengeJoinFlag.showView()
    }


    //状态描述定在最不短的背景上
    override fun onStateDescBound(challengeStateDescTv: TextView) {
        val layoutParams = challengeStateDescTv.layoutParams
        val lp = layoutParams as? ConstraintLayout.LayoutParams
        challengeStateDescTv.setTextColor(Color.parseColor("#85633E"))
        lp?.let {
            it.marginStart = 0
            // Constraining both start and end to taskBg centres the text over that background, and
            // the zero start margin keeps the centring from shifting.
            it.startToStart = R.id.taskBg
            it.endToEnd = R.id.taskBg
            it.verticalBias = 0.655f
            challengeStateDescTv.layoutParams = it
        }
    }

    override fun getTodayChallengeIcon(): Int {
        return R.drawable.icon_today_challenge_return
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateChallenge(event: FillPayInfoSuccess) {
        //改变挑战订单状态，并更新订单允许修改缴费凭证按钮状态
        getStudyResp()?.taskPlan?.let {
            // The status is changed locally so the button icon below is recomputed right away,
            // without waiting for the re-query.
            it.paymentInfoStatus = 3
        }

        getStudyResp()?.let {
            binding.optionBtn.setImageResource(getChallengeAwardIcon(it))
        }

        //重新查询挑战详情
        getChallengeInfo()
        //更新完成，重新弹窗挑战成功
        if (getStudyResp() != null) {
            // The null check just above is what makes the non-null assertion hold.
            showChallengeSuccessDialog(getStudyResp()!!)
        }

    }
}
