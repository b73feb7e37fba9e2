/*
 * Shows the outcome of a finished sleep session and lets the user double the earned credit.
 * showResult stores the end-sleep response, calls show(), and fills the start and wake times, the
 * duration chart, the message and the credit text. When credit is above zero, the double-credit
 * group appears and its tip image wobbles. Tapping it plays a rewarded ad, then asks the presenter
 * to request the double reward with the stored sleep id, passing getReward as the callback.
 * getReward calls the API on the IO dispatcher and saves the returned credit. Every dismissal also
 * clears the end-sleep response held by SleepManager.
 */
package app.sleep.dialog

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.beans.resp.sleep.EndSleepResp
import com.solnevik.schedule.databinding.DialogCompleteSleepBinding
import com.solnevik.schedule.widgets.sleep.SleepTimeRecordView
import ad.ttad.helper.FenroVioPresenter
import app.format.formatHoursMinutes
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.push.SleepManager
import app.push.ToastHelper
import app.push.UserManager
import app.dialog.BaseDialog
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView as showGroup
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.hi.dhl.binding.viewbind.DialogViewBinding
import java.util.Date

class SleepCompleteDialog(ctx: FragmentActivity) : BaseDialog(ctx) {
    val activity: FragmentActivity = ctx
    /**
     * Built lazily, so the presenter is only created on the first tap of the double-credit image.
     */
    private val presenter by lazy {
        FenroVioPresenter(
            activity,
        )
    }
    private val bindingDelegate = DialogViewBinding(DialogCompleteSleepBinding::class.java)
    private val binding by bindingDelegate
    /**
     * Written by showResult and read by the double-credit click; if it is still null, an empty
     * sleep id is sent.
     */
    private var endSleepResp: EndSleepResp? = null
    private var animator: ValueAnimator? = null

    /**
     * bind views with listener
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.ivSure.setClickDebounced {
            EventTracker.reportSleepPopupFinishCk("关闭")
            dismiss()
        }
        binding.doubleCoinImg.setClickDebounced {
            EventTracker.reportSleepPopupFinishCk("领取双倍学分")
            EventTracker.reportSleepDoubleCredit("睡眠双倍学分")
            EventLogger.classTitle = "睡眠双倍"
            // The double-reward request is made only from the rewarded callback. One of the
            // lambdas handed to the presenter dismisses the dialog, and getReward is passed as a
            // function reference.
            presenter.showRewardAd(onRewarded = {
                presenter.requestDoubleReward(endSleepResp?.sleepId ?: "", {}, {}, { dismiss() }, ::getReward)
            }, onShow = {}, onFail = {})
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss(), so the close button and the presenter's dismiss callback
        // both clear the stored response.
        SleepManager.getInstance().clearEndSleepResp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the window is set up first, the content comes from the binding root, and
        // only then does initView attach listeners to those views.
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    /**
     * Returns 0 because the content view comes from the view binding rather than a layout id.
     */
    override fun getLayoutId(): Int = 0

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The tip animation repeats forever, so it is cancelled once the dialog leaves the window.
        animator?.cancel()
    }

    fun showResult(endSleepResp: EndSleepResp) {
        // show() comes first so the dialog is created and its content view is set before the
        // fields below are written.
        show()
        if ((endSleepResp.credit ?: 0) > 0) {
            EventTracker.reportSleepPopupFinishIm("成功")
        } else {
            EventTracker.reportSleepPopupFinishIm("失败")
        }

        this.endSleepResp = endSleepResp
        val date = Date()
        // Timestamps are in seconds and are converted to milliseconds. A missing value falls back
        // to the current time.
        date.time = (endSleepResp.sleepStartTime ?: System.currentTimeMillis() / 1000) * 1000L
        binding.sleepTimeTv.text = DateUtils.hourMinuteFormat().format(date)
        date.time = (endSleepResp.sleepEndTime ?: System.currentTimeMillis() / 1000) * 1000L
        binding.getUpTimeTv.text = DateUtils.hourMinuteFormat().format(date)
        // The formatted duration is split on commas. The reward text uses part 0 as hours and part
        // 1 as minutes, and stays untouched when fewer than two parts come back.
        val timestr =
            (endSleepResp.actualSleepTime ?: 0).formatHoursMinutes().split(",")
        // Both arguments are in milliseconds. For example, an actualSleepTime of 5400 s gives a
        // duration of 5,400,000 ms.
        binding.sleepTimeView.record =
            SleepTimeRecordView.Record(
                (endSleepResp.sleepStartTime
                    ?: System.currentTimeMillis() / 1000) * 1000L, (endSleepResp.actualSleepTime ?: 0) * 1000L,
            )
        // 3600 s is the 60-minute threshold. A session of 3599 s gets the under-60-minutes
        // message.
        if ((endSleepResp.actualSleepTime ?: 0) >= 3600) {
            binding.descTv.text = "睡眠充足才能更好地投入到学习中哦！"
        } else {
            binding.descTv.text = "睡眠时长低于60分钟不计入统计！"
        }
        if (timestr.size > 1) {
            SpanUtils.with(binding.rewardTv)
                .append("睡眠时长：")
                .append("${timestr[0]}小时${timestr[1]}分钟").setForegroundColor(Color.parseColor("#6275CE"))
                .append("\n共收获 ")
                .append("${endSleepResp.credit ?: 0}")
                .setForegroundColor(Color.parseColor("#6275CE"))
                .append(" 学分").create()
        }

        // Doubling is offered only when credit was earned.
        if ((endSleepResp.credit ?: 0) > 0) {
            EventLogger.logUiLaunch("睡眠成功弹窗")
            binding.doubleCreditGroup.showGroup()
            startTipsAnimation()
        } else {
            EventLogger.logUiLaunch("提前结束睡眠失败弹窗")
            binding.doubleCreditGroup.hideView()
        }
    }

    private fun startTipsAnimation() {
        // Rocks the tip image between 0 and 5 degrees. Each 150 ms pass reverses direction, and it
        // repeats until cancelled.
        animator = ValueAnimator.ofInt(0, 5)
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.repeatMode = ValueAnimator.REVERSE
        animator?.addUpdateListener {
            val num = it.animatedValue as Int
            binding.tipsImage.rotation = num.toFloat()
        }
        animator?.duration = 150
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.start()
    }

    /**
     * Only a positive credit replaces the user's value, but the user is saved in every case where
     * one exists.
     */
    private fun saveCredit(credit: Int?) {
        UserManager.getUser()?.run {
            credit?.let {
                if (it > 0) {
                    this.credit = it
                }
            }
            UserManager.saveUser(this@run)
        }
    }

    /**
     * Its parameters match the callback the presenter receives. It shows loading, toasts the
     * server message, and saves the credit only on success. Loading is dismissed on both the
     * success path and the exception path.
     */
    private fun getReward(
        sleepingId: String,
        adPassCode: String,
        showLoading: () -> Unit,
        dismissLoading: () -> Unit,
    ) {
        showLoading()
        // Any thrown error goes to ApiManager.handleError, and the loading indicator is still
        // dismissed.
        val handle = CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            dismissLoading()
        }
        activity.launchWithLifecycle(handle) {
            val catRewardResp = withContext(Dispatchers.IO) {
                val map = mapOf("id" to sleepingId)
                ApiManager.apiService.doubleSleepCredit(map)
            }
            ToastHelper.showLongToast(catRewardResp.msg)
            if (catRewardResp.isSuccessful) {
                saveCredit(catRewardResp.data)
            }
            dismissLoading()
        }
    }
}
