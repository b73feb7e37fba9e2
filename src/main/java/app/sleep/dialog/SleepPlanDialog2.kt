/*
 * Shows a sleep-plan dialog where the user picks a wake-up time, sees the time left until then,
 * can open the system alarm screen, and starts sleeping through a network call. The chosen time is
 * kept in endTime. TimeSelectListener writes it whenever the progress bar reports a new value and
 * refreshes the two affected texts. SleepPlanRequest reads it when the start button sends
 * planEndTime. startSleep runs StartSleepAction in a coroutine whose failures go to
 * StartSleepErrorHandler; once a response arrives the dialog closes, and on success
 * MySleepingActivity opens.
 */
package app.sleep.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.AlarmClock
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.activities.sleep.MySleepingActivity
import com.solnevik.schedule.activities.sleep.NormalBedRoomDetailActivity
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.databinding.DialogSleepPlanBinding
import app.format.dp2px
import app.format.formatHoursMinutes
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.push.SleepManager
import app.push.ToastHelper
import app.push.UserManager
import t.ext.setClickDebounced as setOnClipClickListener
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

/**
 * currentIsVipBedRoom is sent with the popup analytics event, and after a successful start it is
 * compared with "VIP寝室" to set sleepConfig.isVip.
 */
open class SleepPlanDialog2(ctx: FragmentActivity, private val currentIsVipBedRoom: String, closePlanDialog: () -> Unit) :
    ReleaseBedDialog(ctx, closePlanDialog) {

    internal val binding: DialogSleepPlanBinding by ViewBindingDelegate(DialogSleepPlanBinding::class.java)

    /**
     * Wake-up time in the same hour:minute form as the default, sent as planEndTime; it starts at
     * 04:00 to match the initial texts and is replaced by each progress bar selection.
     */
    var endTime: String = "04:00"

    override fun getThemeResId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initViews(savedInstanceState)
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // Duration shown before any selection, measured from now until 04:00 tomorrow; the wake-up
        // text below uses the same default.
        val time = calcSleepDuration("04:00")

        binding.closeImg.setOnClipClickListener { releaseBed() }

        //起床时间
        SpanUtils.with(binding.getUpTimeTv).append("起床时间：").appendSpace(dp2px(6))
            .append("04:00")
            .setForegroundColor(Color.parseColor("#6275CE"))
            .create()

        //睡眠时长
        if (time.size > 1) {
            // Written only when the duration string splits into at least two comma-separated
            // pieces, read as hours then minutes; otherwise the view keeps its layout text.
            SpanUtils.with(binding.sleepDurationTv).append("睡眠时长：").appendSpace(dp2px(6))
                .append("${time[0]}小时${time[1]}分").setForegroundColor(Color.parseColor("#6275CE"))
                .create()
        }

        //起床闹钟
        binding.getUpAlarmTv.highlightColor = Color.TRANSPARENT
        // The transparent highlight set above hides the tap highlight a ClickableSpan would paint,
        // and updateDrawState draws the link in the same blue with an underline instead of the
        // default link color.
        SpanUtils.with(binding.getUpAlarmTv).append("起床闹钟：").appendSpace(dp2px(6))
            .append("立即设置").setUnderline().apply {
                setClickSpan(object : ClickableSpan() {

                    override fun onClick(widget: View) {
                        launchSetAlarm()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#6275CE")
                        ds.isUnderlineText = true
                    }
                })
            }
            .setForegroundColor(Color.parseColor("#6275CE"))
            .create()

        //完成奖励
        val credit = SleepManager.getInstance().sleepConfig?.credit
        SpanUtils.with(binding.completeRewardTv).append("完成奖励：").appendSpace(dp2px(6))
            .append("${credit}学分")
            .setForegroundColor(Color.parseColor("#6275CE"))
            .create()


        // Each new wake-up time from the progress bar goes to TimeSelectListener, which updates
        // endTime and both time texts.
        binding.progressBar.setEndTimeListener(TimeSelectListener(binding, time))

        /** -----------------------------------------开始睡眠----------------------------------- **/
        binding.startSleepBtn.setOnClipClickListener {
            EventLogger.logUiClick("开始睡眠", "睡眠计划弹窗")
            EventTracker.reportSleepPlanStart()
            startSleep()
        }

    }

    override fun show() {
        super.show()
        // Analytics fires after super.show() on every show, through the overridable
        // trackDialogShow.
        trackDialogShow()
    }

    open fun trackDialogShow() {
        EventTracker.reportSleepPopupPlan(currentIsVipBedRoom)
    }

    /**
     * 跳转闹钟
     */
    private fun launchSetAlarm() {
        try {
            // Opens the system set-alarm screen with no preset time; if this throws, the user is
            // told to set an alarm by hand and the failure is logged with the user id when one is
            // known.
            activity.startActivity(Intent(AlarmClock.ACTION_SET_ALARM))
        } catch (e: Exception) {
            ToastHelper.showLongToast("自动打开闹钟失败，试试手动去设置一个起床闹钟吧~")
            EventTracker.logCustomError("跳转闹钟失败${UserManager.getUser()?.id}--${e.message}")
        }
    }

    /**
     * The wake time is always placed on tomorrow's date, so at 22:30 choosing 04:00 gives 19800
     * seconds, and at 22:00 choosing 23:00 gives 25 hours. If parsing yields null, the current
     * time is used and the duration is about zero.
     */
    private fun calcSleepDuration(selectTime: String): List<String> {
        val nextDayStr: String = DateUtils.dashDateFormat().format(tomorrowCalendar.time)
        val endTime: String = "$nextDayStr $selectTime"
        val endDate = DateUtils.dashMinuteFormat().parse(endTime) ?: Date()
        val durationSeconds = ((endDate.time - System.currentTimeMillis()) / 1000).toInt()
        return durationSeconds.formatHoursMinutes().split(",")
    }

    fun startSleep() {

        // Loading is shown and hidden only when the host is a NormalBedRoomDetailActivity; from
        // any other activity the request runs without it.
        val ctx = activity as? NormalBedRoomDetailActivity
        ctx?.showLoading()

        // Exceptions in the coroutine go to StartSleepErrorHandler and never reach the dismiss in
        // execute, so the dialog stays open after a thrown failure.
        launchWithLifecycleDefaults(activity, StartSleepErrorHandler(ctx)) {
            StartSleepAction(ctx).execute()
        }
    }

    inner class StartSleepAction(private val ctx: NormalBedRoomDetailActivity?) {

        suspend fun execute() {
            // Only the request runs on the IO dispatcher; the UI steps that follow run after it
            // returns, back in the launching context.
            val resp = withContext(Dispatchers.IO) {
                SleepPlanRequest().request()
            }

            ctx?.dismissLoading()

            if (resp.isSuccessful()) {
                SleepManager.getInstance().sleepConfig?.isVip = currentIsVipBedRoom == "VIP寝室"
                MySleepingActivity.start(activity)
            } else {
                ToastHelper.showLongToast(resp.msg)
            }

            // Reached both on success and on a failed response, so the dialog closes either way
            // once a response arrives.
            dismiss()
        }

        inner class SleepPlanRequest {

            suspend fun request(): BaseResp<Boolean> {
                // endTime is read when the request is built, so it carries the last selection made
                // before the start button was tapped.
                val params = mapOf("planEndTime" to endTime)

                return ApiManager.getApiService().startSleep(params)
            }

        }
    }

    /**
     * Registered under the CoroutineExceptionHandler key so the coroutine hands it uncaught
     * failures; the error goes to ApiManager.handleError and any loading UI is hidden.
     */
    class StartSleepErrorHandler(private val ctx: NormalBedRoomDetailActivity?) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            ctx?.dismissLoading()
        }
    }

    /**
     * Built fresh on each read as a new calendar moved one day ahead; it supplies the date part of
     * the wake time.
     */
    open val tomorrowCalendar: Calendar
        get() {
            val calendar = DateUtils.newCalendar()
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            return calendar
        }

    inner class TimeSelectListener(private val binding: DialogSleepPlanBinding, private val time: List<String>) :
        (String) -> Unit {
        override fun invoke(selectTime: String) {
            endTime = selectTime
            SpanUtils.with(binding.getUpTimeTv).append("起床时间：").appendSpace(dp2px(6))
                .append(selectTime)
                .setForegroundColor(Color.parseColor("#6275CE"))
                .create()
            // Duration is recomputed from the current clock and the new selection on every call,
            // with the same two-piece check as initViews.
            val time = calcSleepDuration(selectTime)
            if (time.size > 1) {
                SpanUtils.with(binding.sleepDurationTv)
                    .append("睡眠时长：").appendSpace(dp2px(6))
                    .append("${time[0]}小时${time[1]}分").setForegroundColor(Color.parseColor("#6275CE"))
                    .create()
            }
        }

    }


}
