/*
 * Runs the screen for the signed-in user's own dormitory sleep session, which has two modes chosen
 * from the status of the loaded sleeping info: status -2 is treated as booked, and anything else,
 * null included, as sleeping. Each time new info arrives, onSleepInfoUpdated rebuilds the toolbar,
 * the slide-to-confirm action and one of two once-per-second countdowns, which share the single
 * `timer` field. In sleeping mode the hint sound is downloaded and its local path is handed to
 * SleepManager, and reaching the planned end time calls endSleep. EventBus is registered in
 * initView and unregistered in onDestroy so the two subscriber methods can update the sound
 * settings or reload the info.
 */
package com.solnevik.schedule.activities.sleep

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.signInPark.ParkOfSignInActivityV269
import com.solnevik.schedule.beans.event.ChangeSleepDressEvent
import com.solnevik.schedule.beans.event.SleepingEndEvent
import com.solnevik.schedule.beans.event.UpdateSleepingBgmEvent
import com.solnevik.schedule.beans.resp.sleep.SleepingInfoResp
import app.calendar.store.CalendarManager
import app.format.DimenUtils.dpToPx
import app.format.formatHmsPadded
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.push.SleepManager
import app.push.ToastHelper
import app.push.UserManager
import app.push.VoicePlayHelper
import app.sleep.dialog.EndSleepAheadDialog
import app.sleep.dialog.BookingBedStartSleepPlanDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.hideView
import t.ext.setClickDebounced
import java.io.File
import java.text.ParseException
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.JvmStatic

class MySleepingActivity : CommonSleepingActivity() {

    /**
     * Set by applyHintSound and by UpdateSleepingBgmEvent, then passed to SleepingBgmActivity when
     * the white noise button is clicked; true means the hint sound has its own end time.
     */
    private var needTimer: Boolean = false  //是否需要倒计时

    /**
     * Lazy, so the dialog is built on first show; its callback reloads the sleeping info, which
     * re-renders the page through onSleepInfoUpdated.
     */
    private val bookingDialog by lazy {
        BookingBedStartSleepPlanDialog(this, "预定页") {
            getSleepingInfo()
        }
    }

    /**
     * The callback runs when the user confirms ending the sleep before the planned end time.
     */
    private val endSleepDialog by lazy {
        EndSleepAheadDialog(this) {
            endSleep()
        }
    }

    /**
     * If the cancel request throws, the body's own dismissLoading is skipped, so this handler
     * reports the error and hides the loading indicator.
     */
    private class CancelBookingExceptionHandler(key: CoroutineContext.Key<*>, private val activity: MySleepingActivity) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.dismissLoading()
        }
    }

    /**
     * Same role for endSleep, whose showLoading call comes before the launch and would otherwise
     * never be dismissed after an exception.
     */
    private class EndSleepExceptionHandler(key: CoroutineContext.Key<*>, private val activity: MySleepingActivity) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.dismissLoading()
        }
    }

    /**
     * 下载完成之后，把本地文件路径交给SleepManager
     */
    private class SleepingBgmDownloadListener : VoicePlayHelper.PlayListener {
        /**
         * Only the finished download is used: its local path goes to SleepManager, and the other
         * two callbacks do nothing.
         */
        override fun onFinished(file: File) {
            SleepManager.getInstance().sendPath(file.path)
        }

        override fun onProgress2(progress: Int) {
            //没有用
        }

        override fun onConnected() {
            //没有用
        }
    }

    /**
     * 取消预定
     */
    private fun cancelBooking(id: String?) {
        //取消预定
        id?.let {
            // A null id does nothing. On success the server message is shown, the calendar event
            // is reset and the page closes; on failure only the message is shown and the page
            // stays open.
            launchWithLifecycleDefaults(CancelBookingExceptionHandler(CoroutineExceptionHandler.Key, this)) {
                val response = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().cancelSubscribeSleep(mapOf("id" to it))
                }
                dismissLoading()
                if (response.isSuccessful) {
                    ToastHelper.showLongToast(response.msg)
                    CalendarManager.resetFindMedEvent()
                    finish()
                } else {
                    ToastHelper.showLongToast(response.msg)
                }
            }
        }
    }

    /**
     * 下载铃声音频
     */
    private fun downloadHintSound(hintSoundUrl: String) {
        VoicePlayHelper.checkPermissionAndPlay(
            hintSoundUrl,
            this,
            SleepingBgmDownloadListener()
        )
    }

    /**
     * Uses the user id as the sleep id, or "-1" when no user is available.
     */
    override fun getSleepId(): String {
        val user = UserManager.getUser()
        return (if (user != null) user.id else -1).toString()
    }

    override fun initView() {
        super.initView()
        // Registration must be paired with the unregister in onDestroy; the @Subscribe methods
        // below receive events only while registered.
        EventBus.getDefault().register(this)

        // 返回按钮
        binding.toolBar.setBackSrcAndClick(R.drawable.icon_live_area_back) { onBackPressed() } // 返回按钮

        // slide layout初始化
        hideView(binding.slideLayout)
        // Translucent black pill background with a 28dp corner radius for the slide control.
        val background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#38000000")))
            cornerRadius = dpToPx(28).toFloat()
        }
        binding.slideLayout.background = background
    }

    override fun initListener() {
    }

    /**
     * The order of checks matters. A booked session leaves the page normally. A sleeping session
     * ends at once if its planned end has passed, and otherwise asks for confirmation. With no
     * info loaded yet, the info is fetched and the page stays.
     */
    override fun onBackPressed() {
        EventLogger.logUiClick("我的睡眠中-结束睡眠")
        //自己处于 预定中 状态
        sleepingInfo?.run {
            if (this.status != null && this.status == -2) {
                //预定中，点返回直接返回
                super.onBackPressed()
                return
            }
        }

        //自己处于 睡眠中 状态
        sleepingInfo?.run {
            val planEndDate = Date().apply {
                // planEndTime is in seconds, so 1700000000 becomes 1700000000000 ms. A null value
                // falls back to roughly now, which usually makes the check below true and ends the
                // sleep immediately.
                time = (this@run.planEndTime ?: System.currentTimeMillis() / 1000) * 1000
            }
            //当前时间超过结束时间
            if (Date().after(planEndDate)) {
                endSleep()
            } else {
                //还没到时间，提示是否中途退出睡眠
                endSleepDialog.show()
            }

        } ?: getSleepingInfo()
    }

    /**
     * 结束睡眠
     */
    private fun endSleep() {
        // The loader is hidden either after the response or by EndSleepExceptionHandler if the
        // request throws.
        showLoading()
        launchWithLifecycleDefaults(EndSleepExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            val response = withContext(Dispatchers.IO) { ApiManager.getApiService().finishSleep() }
            dismissLoading()
            if (response.isSuccessful) {
                // On success the sleep service stops, the page closes, and any result is stored on
                // SleepManager and posted as SleepingEndEvent for other listeners.
                SleepManager.getInstance().stopService()
                finish()
                response.data?.let { endSleepResp ->
                    SleepManager.getInstance().endSleepResp = endSleepResp
                    SleepingEndEvent(endSleepResp).postEvent()
                }
            } else {
                ToastHelper.showLongToast(response.msg)
                //本次睡眠已结束，关闭页面
                if (response.endSleepFail()) {
                    if (endSleepDialog.isShowing) endSleepDialog.dismiss()
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the background task from posting view updates or calling endSleep after
        // the screen is gone.
        timer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Parses bgmEndTime with the dash second format into epoch seconds. A null parse result falls
     * back to now, an empty string stores 0, which applyHintSound treats as no end time, and a
     * malformed string throws ParseException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(ParseException::class)
    fun updateBgmId(event: UpdateSleepingBgmEvent) {
        sleepingInfo?.hintSound = event.soundId
        needTimer = event.needTimer
        //有结束时间
        if (!event.bgmEndTime.isEmpty()) {
            sleepingInfo?.hintSoundEndTime =
                (DateUtils.dashSecondFormat().parse(event.bgmEndTime) ?: Date()).time / 1000
        } else {
            sleepingInfo?.hintSoundEndTime = 0L
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDress(event: ChangeSleepDressEvent) {
        // Any dress change reloads the whole sleeping info so the displayed items are rebuilt.
        getSleepingInfo()
    }

    /**
     * 更新铃声
     */
    private fun applyHintSound(resp: SleepingInfoResp) {
        //下载相关铃声的音频
        resp.hintSoundUrl?.takeIf { it.isNotEmpty() }?.run {
            // With no end time (null or 0), the sound is downloaded and the countdown runs to the
            // planned sleep end. With an end time, both happen only if that time is still in the
            // future. A past end time starts nothing, but needTimer stays true.
            if (resp.hintSoundEndTime == null || resp.hintSoundEndTime == 0L) {
                needTimer = false
                downloadHintSound(this)
                //倒计时
                SleepManager.getInstance().startCountdown(resp.planEndTime ?: (System.currentTimeMillis() / 1000))
            } else {
                //有结束时间需要判断结束时间是否大于当前时间
                needTimer = true
                val endTime = resp.hintSoundEndTime ?: (System.currentTimeMillis() / 1000)
                val endTimeDate = Date()
                endTimeDate.time = endTime * 1000
                if (endTimeDate.after(Date())) {
                    downloadHintSound(this)
                    //倒计时
                    SleepManager.getInstance().startCountdown(resp.hintSoundEndTime ?: (System.currentTimeMillis() / 1000))
                }
            }
        }
    }

    /**
     * 根据睡眠信息刷新页面
     */
    override fun onSleepInfoUpdated(resp: SleepingInfoResp) {
        // shouldRefresh limits the tracking report to the first update after the page opens.
        super.onSleepInfoUpdated(resp)

        // 首次进入页面时埋点
        if (shouldRefresh) {
            val sleepConfig = SleepManager.getInstance().sleepConfig
            EventTracker.reportSleepMineIm(
                mutableMapOf(
                    "type" to "自己",
                    "mode" to if (resp.status == null || resp.status != -2) "睡眠中" else "预定中",
                    "state" to if (sleepConfig?.isVip == true) "VIP寝室" else "公共寝室"
                )
            )
            shouldRefresh = false
        }

        //不是预定中
        if (resp.status == null || resp.status != -2) {
            binding.toolBar.setSureImageSize(dpToPx(44), dpToPx(44))
            binding.toolBar.setSureImageMarginSize(0, dpToPx(7))
            binding.toolBar.thirdWord.text = "打卡"
            binding.toolBar.thirdToolbarSure.run {
                visibility = View.VISIBLE
                setClickDebounced(this) {
                    EventLogger.logUiLaunch("打卡公园-今天", "寝室睡眠中")
                    // The status is read at click time, so the source label reflects the latest
                    // loaded info rather than the info present when the listener was set.
                    ParkOfSignInActivityV269.start(
                        this@MySleepingActivity,
                        if (sleepingInfo?.status != null && sleepingInfo?.status == -2) "预定睡眠页面" else "睡眠中页面"
                    )
                }
            }

            // 埋点计数-白噪音
            binding.toolBar.secondSureWord.text = "白噪音"
            binding.toolBar.getSecondToolbarSure().run {
                visibility = View.VISIBLE
                setClickDebounced(this) {
                    EventTracker.reportSleepMineCk("白噪音")
                    // All values are read when clicked. A null or zero end time is sent as an
                    // empty string; otherwise the seconds are multiplied by 1000 and formatted, so
                    // 1700000000 is formatted as 1700000000000 ms.
                    val hintSound = sleepingInfo?.hintSound ?: 0
                    val hintSoundId = sleepingInfo?.id ?: ""
                    val hintSoundEndTime = if (sleepingInfo?.hintSoundEndTime != null) {
                        if (sleepingInfo?.hintSoundEndTime != 0L) {
                            DateUtils.dashSecondFormat().format((sleepingInfo?.hintSoundEndTime ?: (System.currentTimeMillis() / 1000)) * 1000)
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                    SleepingBgmActivity.launch(this@MySleepingActivity, hintSound, hintSoundId, needTimer, hintSoundEndTime)
                }
            }

            // 埋点计数-商城
            binding.toolBar.sureWord.text = "商城"
            binding.toolBar.setSureClick {
                EventTracker.reportSleepMineCk("商城")
                EventLogger.logUiLaunch("睡眠商城", if (sleepingInfo?.status != null && sleepingInfo?.status == -2) "我的预定中" else "我的睡眠中")
                SleepDressStoreActivity.start(this@MySleepingActivity)
            }

            (binding.slideLayout.layoutParams as ViewGroup.MarginLayoutParams).run {
                // The sleeping layout uses 113dp side margins, and the booked layout below uses
                // 97dp, so the slide control is a different width in each mode.
                marginStart = dpToPx(113)
                marginEnd = dpToPx(113)
                binding.slideLayout.layoutParams = this
            }
            binding.slideTipsTv.text = "右滑结束"
            startWakeTimer(resp)
            // Sliding to the end in sleeping mode only opens the confirmation dialog; endSleep
            // runs after the user confirms.
            binding.slideView.setEndListener {
                endSleepDialog.show()
            }
        } else {
            //预定中
            binding.topViewContainer.findViewById<Button>(R.id.startSleepBtn)?.let {
                setClickDebounced(it) {
                    EventLogger.logUiClick("开始睡眠", "我的睡眠中")
                    //打开弹窗 点击开始睡眠时间，不得早于最早打开时间
                    val openStartDate = try {
                        // Combines today's date with the configured openStart time into one string
                        // and parses it with the minute format. A missing config, an empty value
                        // or a parse failure gives null, and the click then does nothing.
                        DateUtils.dashMinuteFormat().parse(DateUtils.dashDateFormat().format(Date()) + " " + (SleepManager.getInstance().sleepConfig?.openStart ?: ""))
                    } catch (e: Exception) {
                        null
                    }
                    openStartDate?.let {
                        if (Date().after(openStartDate)) {
                            bookingDialog.show()
                        } else {
                            ToastHelper.showLongToast("最早睡眠时间为" + SleepManager.getInstance().sleepConfig?.openStart)
                        }
                    }
                }
            }
            binding.slideTipsTv.text = "右滑取消预订"
            // In booked mode the countdown runs toward the sleep start time instead of the planned
            // end.
            startSleepTimer(resp)
            (binding.slideLayout.layoutParams as ViewGroup.MarginLayoutParams).run {
                marginStart = dpToPx(97)
                marginEnd = dpToPx(97)
                binding.slideLayout.layoutParams = this
            }

            //预定页取消预定回调
            binding.slideView.setEndListener {
                EventLogger.logUiClick("取消床位预定")
                cancelBooking(resp.id)
            }

            //寝室商城
            binding.toolBar.run {
                // The booked branch sets the toolbar image itself; in sleeping mode startWakeTimer
                // sets the same image.
                sureImage.setImageResource(R.drawable.icon_sleep_change_dress)
                setSureImageSize(dpToPx(44), dpToPx(44))
                setSureImageMarginSize(0, dpToPx(7))
                thirdWord.text = "打卡"
                this.thirdToolbarSure.run {
                    visibility = View.VISIBLE
                    setClickDebounced(this) {
                        EventLogger.logUiLaunch("打卡公园-今天", "寝室睡眠中")
                        ParkOfSignInActivityV269.start(
                            this@MySleepingActivity,
                            if (sleepingInfo?.status != null && sleepingInfo?.status == -2) "预定睡眠页面" else "睡眠中页面"
                        )
                    }
                }
                sureWord.text = "商城"
                setSureClick {
                    EventTracker.reportSleepMineCk("商城")
                    EventLogger.logUiLaunch("睡眠商城", if (sleepingInfo?.status != null && sleepingInfo?.status == -2) "我的预定中" else "我的睡眠中")
                    SleepDressStoreActivity.start(this@MySleepingActivity)
                }
            }
        }
    }

    private fun startSleepTimer(resp: SleepingInfoResp) {
        //展示配置的铃声皮肤的信息
        bindDressItems(resp.items.filter { item -> item.cid != 29 }) //过滤cid为29的物品
        // A null start time falls back to now, so the first tick already shows 00:00:00 and the
        // timer stops.
        val startTime = resp.sleepStartTime ?: (System.currentTimeMillis() / 1000) // 睡眠开始时间
        val startDate: Date = Date().apply {
            time = startTime * 1000
        }
        // Cancelling before replacing keeps only one task writing to timerTv when the info
        // reloads.
        timer?.cancel()
        timer = Timer()
        val task: TimerTask = object : TimerTask() {
            @SuppressLint("SetTextI18n")
            override fun run() {
                val now = Date()
                // The task runs on the Timer thread, so view updates are posted to the main
                // looper. For example, a gap of 3725000 ms passes 3725 seconds to formatHmsPadded.
                if (now.before(startDate)) {
                    val timeDiff = startDate.time - now.time
                    Handler(Looper.getMainLooper()).post {
                        val timerTv = binding.topViewContainer.findViewById<TextView>(R.id.timerTv)
                        timerTv?.let {
                            it.text = (timeDiff / 1000).formatHmsPadded()
                        }
                    }
                } else {
                    // When the start time is reached, the timer stops and the text shows zeros;
                    // sleep is not started automatically.
                    timer?.cancel()
                    Handler(Looper.getMainLooper()).post {
                        val timerTv = binding.topViewContainer.findViewById<TextView>(R.id.timerTv)
                        timerTv?.let {
                            it.text = "00:00:00"
                        }
                    }
                }
            }
        }
        // Runs first at once, then every 1000 ms.
        timer?.schedule(task, 0, 1000)
    }

    private fun startWakeTimer(resp: SleepingInfoResp) {
        //展示配置的铃声皮肤的信息
        bindDressItems(resp.items)

        //更新铃声
        applyHintSound(resp)

        //变更导航
        binding.toolBar.sureImage.setImageResource(R.drawable.icon_sleep_change_dress)

        // Seconds are converted to ms; a null planEndTime falls back to now, which makes the first
        // tick call endSleep.
        val planEndDate = Date().apply {
            time = (resp.planEndTime ?: System.currentTimeMillis() / 1000) * 1000
        }
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                val now = Date()
                if (now.before(planEndDate)) {
                    val subTime = planEndDate.time - now.time
                    Handler(Looper.getMainLooper()).post {
                        val timerTv = binding.topViewContainer.findViewById<TextView>(R.id.timerTv)
                        timerTv?.let {
                            it.text = (subTime / 1000).formatHmsPadded()
                        }
                    }
                } else {
                    // The timer is cancelled first, so endSleep is posted to the main thread only
                    // once per timer.
                    timer?.cancel()
                    //倒计时结束后结束睡眠
                    Handler(Looper.getMainLooper()).post({ endSleep() })
                }
            }
        }, 0, 1000)
    }

    /**
     * This screen always reports booking mode to the base class.
     */
    override fun isBookingMode(): Boolean = true

    override fun onUserLeft() {
        super.onUserLeft()
        // After the base class handles the user leaving, the shared config's isFindMe flag is
        // cleared.
        SleepManager.getInstance().sleepConfig?.isFindMe = false
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the screen without extras; its content comes from the sleeping info the
            // screen loads itself.
            context.startActivity(Intent(context, MySleepingActivity::class.java))
        }
    }
}
