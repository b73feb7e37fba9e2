/*
 * Tracks one self-study session on the client by storing the server's UserData, recomputing study,
 * pause and rest seconds from its start timestamps on each tick, and reporting them to the
 * notification and focus listeners. startPlanning or updateUserData loads UserData, and a status
 * of focusing, paused or resting starts the tick service. checkFocusStatus, tickSelfStudyFull and
 * tickSelfStudyBasic each switch on userData.status, share the pause totals, and differ in the
 * study limit they enforce: the server plan, six hours, or 1500 seconds. Pause, resume and rest
 * requests change local state only after a successful server response, so the next tick sees the
 * new phase. An overrun limit makes a tick call stopStudy, stopFocusStudy ends a session on
 * request, and resetAll clears the session state and listeners.
 */
package app.study.focus

import android.content.Intent
import android.os.Handler
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dialog.NoChanceVipDialog
import app.dialog.ParseTimeDialog
import app.format.formatHmsLong
import app.format.launchInScope
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.EventTracker
import app.push.InviteState
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.event.OnStudyStateUpdateEvent
import com.solnevik.schedule.helpers.CheckForegroundAppService
import com.solnevik.schedule.beans.event.UpdateBuildingEvent
import com.solnevik.schedule.beans.resp.FocusPauseResumeResp
import com.solnevik.schedule.beans.resp.StudyStopResp
import com.solnevik.schedule.beans.resp.TryFinishWithSelfStudyResp
import com.solnevik.schedule.beans.resp.UserData
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.StopUseOtherAppWindowProxy
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 专注学习帮助类，管理自习的计时与状态
 */
class StudyFocusHelper2 internal constructor() {
    /** 自习目标时长（秒） */
    private var planSelfStudyTime = 0L

    /** 剩余自习时间（秒） */
    private var selfStudyRemaining = 0L

    /** 自习超时时长（秒） */
    private var selfStudyOvertime = 0L

    /** 计划休息时长（秒） */
    private var planRestTime = 0L

    /** 已自习时长（秒） */
    var fwqSelfStudyTime = 0L

    /** 自习超时通知标志 */
    var isOvertimeNotified = false

    /** 自习计时器Handler */
    private val handler = Handler(TimerMessageHandler(this))

    /** 暂停计划时长（秒） */
    private var pausePlanTime = 0L

    /** 暂停剩余时间（秒） */
    private var pauseRemaining = 0L

    /** 本次暂停已过时长（秒） */
    private var pauseElapsedSeconds = 0L

    /** 累计暂停时长（秒） */
    private var totalPauseSeconds = 0L

    /** 最新一次暂停开始时间戳 */
    private var pauseStartTime = 0L

    /** 剩余休息时间（秒） */
    private var restRemaining = 0L

    /** 休息超时时长（秒） */
    private var restOvertime = 0L

    /** 用户数据 */
    var userData: UserData? = null

    /** 是否处于暂停中 */
    var isStudying = false

    /**
     * Reset to false by resumeStudy on a successful response and by releaseState.
     */
    var isReleased = false

    /** 服务端返回的 pattern 是否为 1 */
    var isPatternMode = false

    /** 自动停止专注的回调 */
    internal var autoStopListener: AutoStopListener? = null 

    /** 学习状态变更回调 */
    internal var focusListener: FocusListener? = null

    /** 通知回调 */
    private var notificationListener: NotificationListener? = null 

    /** 启动/关闭学习服务回调 */
    private var tickStartListener: TickStartListener? = null

    /** 剩余暂停次数 */
    private var pauseProp = 0

    /** 超时停止是否已触发（防重复） */
    private var isAtvClosed = false
 
    /**
     * Receives the status text the tick methods build on each tick, a clear request on the first
     * study-overtime tick, and the hint sound URL that loadStatus forwards through showHintSound.
     * resetAll drops it only after releaseState has posted its last notification.
     */
    interface NotificationListener {
        fun showNotification(text: String)
        fun clearNotification()
        fun showHintSound(url: String?)
    }

    /**
     * Runs TryFinishSelfStudyJob with the event id and study seconds inside launchWithLifecycle
     * tied to the activity. FallbackExceptionHandler is built with the same callback, so failures
     * in the coroutine go to a handler that holds the caller's callback.
     */
    fun tryFinishWithSelfStudy(
        context: FragmentActivity,
        eventId: String,
        studyTime: Long,
        callback: (Boolean, TryFinishWithSelfStudyResp?) -> Unit
    ) {
        launchWithLifecycle(context, FallbackExceptionHandler(callback)) {
            TryFinishSelfStudyJob(
                eventId,
                studyTime,
                callback
            ).run()
        }
    }

    /**
     * 请求停止自习
     * @param stopType 停止类型
     */
    private fun stopStudy(stopType: Int) {
        // Called from the tick methods when a study, pause or rest limit is overrun. GlobalScope
        // keeps the stop request independent of any activity lifecycle, so it runs even with no
        // screen open. Failures go to LoggingExceptionHandler, and the helper itself is passed to
        // OverTimeStopJob together with one of the STOP_TYPE codes.
        launchInScope(
            GlobalScope,
            LoggingExceptionHandler()
        ) {
            OverTimeStopJob(
                this@StudyFocusHelper2,
                stopType
            ).run()
        }
    }

    /**
     * 已自习时长（秒）
     */
    fun getStudiedTime(): Long {
        // Plan seconds minus the last stored remaining seconds, e.g. plan 3600 and remaining 1200
        // give 2400. selfStudyRemaining is floored at 0 and is recomputed only inside
        // checkFocusStatus. Once the plan is overrun this returns the whole plan, and under the
        // other tick methods it uses whatever value was last stored.
        return planSelfStudyTime - selfStudyRemaining
    }

    /**
     * Reads the latch that the focusing tick branches set on the first overtime tick. Apart from
     * direct writes to the public field, only releaseState clears it.
     */
    fun isStudyOvertime(): Boolean {
        return isOvertimeNotified
    }

    /**
     * 暂停/恢复自习，暂停时先选择暂停时长
     */
    fun pauseStudyWithDialog(activity: FragmentActivity) {
        // isStudying is true while a pause is active, so false here means this tap starts a pause
        // and true means it ends one.
        if (!this.isStudying) {
            EventTracker.instance.reportZzzt()
            // With no pause chances left, only a VIP user may continue. A missing or non-VIP user
            // sees NoChanceVipDialog, and no pause is requested.
            if (pauseProp <= 0) {
                val user = UserManager.instance.getUser()
                if (user == null || !user.isVip) {
                    NoChanceVipDialog(activity, activity.requestedOrientation).show()
                    return
                }
            }
            // The dialog reports minutes, which are turned into seconds for the request, e.g. 10
            // minutes become 600. The dialog is dismissed as soon as pauseStudy is launched,
            // before the network call finishes.
            val parseTimeDialog = ParseTimeDialog(activity, pauseProp, activity.requestedOrientation) { dialog, minutes ->
                pauseStudy(activity, minutes * 60)
                dialog.dismiss()
            }
            parseTimeDialog.show()
            parseTimeDialog.setupTimeOptions()
        } else {
            EventTracker.instance.reportZzsjx()
            resumeStudy(activity)
        }
    }

    /**
     * 暂停/恢复自习，默认暂停时长5分钟
     */
    fun pauseStudyDefault(activity: FragmentActivity) {
        // Unlike pauseStudyWithDialog, this path makes no pause-chance or VIP check and requests
        // DEFAULT_PAUSE_SECONDS, 300 seconds.
        if (!this.isStudying) {
            EventTracker.instance.reportZzzt()
            pauseStudy(activity, DEFAULT_PAUSE_SECONDS.toInt())
        } else {
            EventTracker.instance.reportZzsjx()
            resumeStudy(activity)
        }
    }

    /**
     * 暂停自习
     * @param activity 当前Activity
     * @param duration 暂停时长（秒）
     */
    private fun pauseStudy(activity: FragmentActivity, duration: Int) {
        // Sends the local start time, formatted by DateUtils, and the planned seconds on the IO
        // dispatcher, then applies the result back on the lifecycle coroutine. A rejected request
        // leaves status untouched, clears isStudying and shows the server message. Thrown errors
        // go to ApiManager.handleError.
        launchWithLifecycle(activity) {
            try {
                val start = DateUtils.dashSecondFormat().format(Date())
                val request = mapOf<String, Any>(
                    "startTime" to start,
                    "planPauseTime" to duration
                )
                val response = withContext(Dispatchers.IO) {
                    PauseStudyRequest(request).request()
                }
                if (response.isSuccessful) {
                    // Decremented with no lower bound. A VIP pausing at 0 chances drives it
                    // negative, which the <= 0 check in pauseStudyWithDialog treats the same as
                    // zero.
                    pauseProp--
                    isStudying = true
                    handler.sendEmptyMessage(STATUS_FOCUSING)
                    userData?.status = STATUS_PAUSED
                    // The server's pause list and total replace the local copy, which
                    // calcPauseElapsed and calcPauseState read on every tick. A non-null payload
                    // of another type makes this cast throw, and the catch below passes that to
                    // ApiManager.handleError.
                    val data =
                        response.data as FocusPauseResumeResp?
                    userData?.pauseData =
                        data?.pauseData
                    userData?.pauseTime = data?.pauseTime
                    // Seeds the plan and the countdown at once. On the next paused tick,
                    // calcPauseElapsed reloads the plan from the last pause entry if that entry is
                    // still open, and calcPauseState recomputes the countdown.
                    pausePlanTime = duration.toLong()
                    pauseRemaining = duration.toLong()
                    return@launchWithLifecycle
                }
                isStudying = false
                ToastHelper.instance.showLongToast(response.msg)
            } catch (e: Throwable) {
                ApiManager.handleError(e)
            }
        }
    }

    /**
     * 恢复自习（结束暂停或休息）
     */
    fun resumeStudy(activity: FragmentActivity) {
        // Reports the end time and the current pause's seconds. On success the pause flags and
        // counter are cleared and status returns to focusing. The server's pause list and total
        // replace the local ones, so calcPauseElapsed then counts the finished pause through
        // pauseTime. On a rejected response isStudying goes back to true, which keeps the pause
        // toggle in its paused state.
        launchWithLifecycle(activity) {
            try {
                val end = DateUtils.dashSecondFormat().format(Date())
                val request = mapOf<String, Any>(
                    "endTime" to end,
                    "pauseTime" to pauseElapsedSeconds
                )
                val response = withContext(Dispatchers.IO) {
                    ResumeStudyRequest(request).request()
                }
                if (response.isSuccessful) {
                    isStudying = false
                    isReleased = false
                    handler.sendEmptyMessage(STATUS_PAUSED)
                    pauseElapsedSeconds = 0L
                    userData?.status = STATUS_FOCUSING
                    val data =
                        response.data as FocusPauseResumeResp?
                    userData?.pauseData =
                        data?.pauseData
                    userData?.pauseTime = data?.pauseTime
                    return@launchWithLifecycle
                }
                ToastHelper.instance.showLongToast(response.msg)
                isStudying = true
            } catch (e: Throwable) {
                ApiManager.handleError(e)
            }
        }
    }

    /**
     * When set, startTickService calls onTickStartFocus instead of starting the service through
     * StudyFocusManager. releaseState calls onTickStopFocus before clearing state.
     */
    interface TickStartListener {
        fun onTickStartFocus()
        fun onTickStopFocus()
    }

    interface FocusListener {
        val isFocusRunning: Boolean

        /**
         * loadStatus calls this when userData holds a status outside 1 to 3, which closes the
         * check.
         */
        @CallSuper
        fun onTickStart() {
            if (isFocusRunning) {
                StopUseOtherAppWindowProxy.closeCheck()
            }
        }

        @CallSuper
        fun onOvertimeFirst() {
            if (isFocusRunning) {
                StopUseOtherAppWindowProxy.openCheck()
            }
        }

        /**
         * Called on focusing ticks while time remains and also on paused ticks, so startService is
         * issued repeatedly. Android delivers each call to an already running service as another
         * onStartCommand.
         */
        @CallSuper
        fun onSelfStudyStart() {
            if (isFocusRunning) {
                StopUseOtherAppWindowProxy.openCheck()
                // Strict mode: the service watches the foreground app while this one is in the background.
                App.instance.startService(Intent(App.instance, CheckForegroundAppService::class.java))
            }
        }

        /**
         * The default false makes checkFocusStatus pick onSelfStudyStart and onOvertimeFirst.
         * Returning true switches those ticks to onSelfStudyResume and onOvertimeStopped.
         */
        fun isOtherAppActive(): Boolean {
            return false
        }

        /**
         * No-op by default; isOtherAppActive decides when checkFocusStatus calls it.
         */
        fun onSelfStudyResume() {
        }

        /**
         * Receives seconds remaining from checkFocusStatus, but seconds already studied from
         * tickSelfStudyFull and tickSelfStudyBasic, each with the same value formatted by
         * formatHmsLong.
         */
        @CallSuper
        fun onReleaseTime(releaseTime: Long, formatStr: String) {
            if (isFocusRunning) {
                StopUseOtherAppWindowProxy.openCheck()
            }
        }

        /**
         * 自习超时计时
         */
        @CallSuper
        fun onStudyOvertime(studyOverTime: Long, formatStr: String) {
            // Called only by tickSelfStudyFull, on each tick while overtime is between 1 and 3599
            // seconds.
            if (isFocusRunning) {
                StopUseOtherAppWindowProxy.openCheck()
            }
        }

        fun onSelfStudyOvertime(studyOverTime: Long, formatStr: String) {
        }

        /**
         * On the first overtime tick of checkFocusStatus, this replaces onOvertimeFirst when
         * isOtherAppActive returns true.
         */
        fun onOvertimeStopped() {
        }

        @CallSuper
        fun onFocusEnd() {
            if (isFocusRunning) {
                StopUseOtherAppWindowProxy.openCheck()
            }
        }

        /**
         * Fired on every resting tick while rest time remains, just before onRestRelease.
         */
        @CallSuper
        fun onRestEnd() {
            if (isFocusRunning) {
                StopUseOtherAppWindowProxy.closeCheck()
            }
        }

        /**
         * Fired on each resting tick whose rest overtime is 1 to 59 seconds, before onRestTimeout.
         */
        @CallSuper
        fun onRestStart() {
            if (isFocusRunning) {
                StopUseOtherAppWindowProxy.closeCheck()
            }
        }

        /**
         * Fired on each paused tick while the pause countdown is above zero, before
         * onPauseRelease.
         */
        @CallSuper
        fun onPauseStarted() {
            if (isFocusRunning) {
                StopUseOtherAppWindowProxy.closeCheck()
            }
        }

        /**
         * Receives the seconds left in the PAUSE_TIMEOUT_SECONDS grace window, e.g. a 50-second
         * overrun gives 70. tickSelfStudyBasic never calls it because it has no grace window.
         */
        @CallSuper
        fun onPauseTimeout(pauseOverTime: Long, formatStr: String) {
            if (isFocusRunning) {
                StopUseOtherAppWindowProxy.closeCheck()
            }
        }

        @CallSuper
        fun onPauseRelease(pauseReleaseTime: Long, formatStr: String) {
            if (isFocusRunning) {
                StopUseOtherAppWindowProxy.closeCheck()
            }
        }

        @CallSuper
        fun onRestRelease(restReleaseTime: Long, formatStr: String) {
            if (isFocusRunning) {
                StopUseOtherAppWindowProxy.closeCheck()
            }
        }

        @CallSuper
        fun onRestTimeout(restReleaseTimeOut: Long, formatStr: String) {
            if (isFocusRunning) {
                StopUseOtherAppWindowProxy.closeCheck()
            }
        }

        fun onOtherStudyTime(otherStudyTimeStr: String) {
        }

        /**
         * The only abstract method. updateUserData calls it, with the new data or null, only when
         * focusPage is true.
         */
        fun onUserDataChanged(userData: UserData?)
        fun onStopped() {
        }
    }

    /**
     * 自动停止专注监听
     */
    interface AutoStopListener {
        /**
         * Reads the shared instance's isPatternMode, not any listener state. The check is closed
         * only if that flag is still true at call time; startPlanning sets it from pattern == 1
         * and releaseState clears it.
         */
        @CallSuper
        fun onAutoStop(stopType: Int, stopResp: StudyStopResp) {
            if (instance.isPatternMode) {
                StopUseOtherAppWindowProxy.closeCheck()
            }
        }
    }

    /**
     * 释放所有资源
     */
    fun resetAll() {
        // releaseState runs before the listeners are dropped, so the notification and tick-start
        // listeners still receive its final notification and onTickStopFocus calls.
        releaseState()
        clearAllListener()
        notificationListener = null
        tickStartListener = null
    }

    /**
     * Leaves the notification and tick-start listeners in place; resetAll clears those as well.
     */
    fun clearAllListener() {
        focusListener = null
        autoStopListener = null
    }

    /**
     * 释放学习状态
     */
    fun releaseState() {
        // Both calls go out before any field is reset, while the listeners are still attached.
        notificationListener?.showNotification("运行中")
        tickStartListener?.onTickStopFocus()
        planSelfStudyTime = 0L
        pauseStartTime = 0L
        selfStudyRemaining = 0L
        selfStudyOvertime = 0L
        pauseRemaining = 0L
        // The rest countdown is parked at ONE_MINUTE_SECONDS rather than 0, and calcRestRemaining
        // overwrites it on the next resting tick. pauseProp, pausePlanTime, totalPauseSeconds,
        // restOvertime and fwqSelfStudyTime are not touched here. They are recomputed by
        // updateUserData or the calc methods.
        restRemaining = ONE_MINUTE_SECONDS
        isOvertimeNotified = false
        isPatternMode = false
        planRestTime = 0L
        pauseElapsedSeconds = 0L
        userData = null
        isStudying = false
        isReleased = false
        isAtvClosed = false
    }

    /**
     * 设置学习状态监听
     */
    fun setStudyFocusListener(listener: FocusListener?) {
        focusListener = listener
    }

    /**
     * 设置自动停止学习监听
     */
    fun setOnAutoStopFocusListener(listener: AutoStopListener?) {
        autoStopListener = listener
    }

    /**
     * 设置通知监听
     */
    fun setOnNotificationListener(listener: NotificationListener?) {
        notificationListener = listener
    }

    /**
     * 设置启动/关闭学习服务回调
     */
    fun setOnTickStartListener(listener: TickStartListener?) {
        tickStartListener = listener
    }

    /**
     * 加载并更新用户数据
     * @param data 服务端返回的用户数据
     * @param focusPage 是否在专注学习页面
     */
    fun updateUserData(data: UserData?, focusPage: Boolean) {
        // Stores the data every tick method reads and reloads the pause chances, using 0 when data
        // is null. The listener hears about the change only on the focus page. loadStatus then
        // decides whether a session is active, and only an active one starts the tick service.
        userData = data
        pauseProp = data?.pauseProp ?: 0
        if (focusPage) {
            focusListener?.onUserDataChanged(data)
        }
        if (loadStatus()) {
            startTickService()
        }
    }

    /**
     * 判断学习状态，执行对应操作
     * @return false 表示非学习状态，不启动服务
     */
    private fun loadStatus(): Boolean {
        // Statuses 1 to 3 (focusing, paused, resting) count as a running session: the plan length
        // is copied for getStudiedTime and the hint sound is forwarded. Any other status, e.g.
        // STATUS_NONE, calls onTickStart and returns false. A null userData returns false with no
        // callback.
        if (userData != null) {
            val status = userData!!.status
            if (STATUS_FOCUSING <= status && STATUS_RESTING >= status) {
                planSelfStudyTime = userData!!.planSelfStudyTime
                showHintSound(userData!!.hintSoundUrl)
                return true
            }
            focusListener?.onTickStart()
            return false
        }
        return false
    }

    /**
     * 开启专注学习服务
     */
    private fun startTickService() {
        LogUtil.instance.logAlert("哈哈哈哈哈哈哈哈41")
        // With a listener set, the ?. call yields Unit, so the StudyFocusManager fallback runs
        // only when no TickStartListener exists. The fallback needs a FragmentActivity to be the
        // current top activity, because it casts to that type.
        tickStartListener?.onTickStartFocus() ?: StudyFocusManager.instance
            .startService(com.blankj.utilcode.util.ActivityUtils.getTopActivity() as FragmentActivity)
    }

    /**
     * 刷新并检查自习状态
     * @param seconds 自习超时的最大秒数，达到后停止自习
     * @param callback 自习超时中，回调已超时秒数
     * @param block 超时达到最大值时代替停止自习的回调
     */
    internal fun checkFocusStatus(
        seconds: Long,
        callback: (Long) -> Unit,
        block: (() -> Unit)? = null
    ) {
        // Tick for plan-based sessions. seconds is the overtime cap, callback receives overtime
        // while it is under the cap, and block, when given, replaces stopStudy once the cap is
        // reached. A null userData or status skips the tick, and STATUS_NONE matches no branch.
        val status = userData?.status
        if (status == null) return
        when (status) {
            STATUS_FOCUSING -> {
                // Example: plan 3600, started 3700 seconds ago, 60 seconds paused gives 3640 net
                // seconds, remaining 0 and overtime 40. With seconds = 3600 the overtime branch
                // below then calls callback(40).
                calcSelfStudyRemaining()
                calcSelfStudyOvertime()
                if (selfStudyRemaining > 0L) {
                    // Adds one per focusing tick while time is left; stopFocusStudy resets it to 0
                    // on success.
                    AppPrefs.userRealStudyTime++
                    notificationListener?.showNotification("自习中：距离结束" + selfStudyRemaining.formatHmsLong())
                    if (focusListener?.isOtherAppActive() == true) {
                        focusListener?.onSelfStudyResume()
                    } else {
                        focusListener?.onSelfStudyStart()
                    }
                    focusListener?.onReleaseTime(
                        selfStudyRemaining,
                        selfStudyRemaining.formatHmsLong()
                    )
                }
                // The overtime window is 1 to seconds - 1. An overtime of exactly 0 matches
                // neither this check nor the stop check.
                if (1L <= selfStudyOvertime && selfStudyOvertime < seconds) {
                    notificationListener?.showNotification("自习超时中：已超时" + selfStudyOvertime.formatHmsLong())
                    // The latch makes the notification clear and the first-overtime hook run once
                    // per session, right after the overtime text is posted. Later ticks only
                    // refresh the text and invoke callback.
                    if (!isOvertimeNotified) {
                        isOvertimeNotified = true
                        notificationListener?.clearNotification()
                        if (focusListener?.isOtherAppActive() == true) {
                            focusListener?.onOvertimeStopped()
                        } else {
                            focusListener?.onOvertimeFirst()
                        }
                    }
                    callback(selfStudyOvertime)
                    return
                }
                // With block null, the session is stopped through the server with
                // STOP_TYPE_OVERTIME.
                if (selfStudyOvertime >= seconds) {
                    if (block != null) block()
                    else stopStudy(STOP_TYPE_OVERTIME)
                    return
                }
                return
            }

            STATUS_PAUSED -> {
                // Setting isStudying here keeps the pause toggle consistent when a paused session
                // comes back from the server instead of through pauseStudy.
                this.isStudying = true
                calcSelfStudyRemaining()
                if (selfStudyRemaining > 0L) {
                    focusListener?.onSelfStudyStart()
                    focusListener?.onReleaseTime(
                        selfStudyRemaining,
                        selfStudyRemaining.formatHmsLong()
                    )
                }
                // Must follow calcSelfStudyRemaining, whose calcPauseElapsed call loads
                // pausePlanTime from the open pause entry that calcPauseState subtracts from.
                calcPauseState()
                if (this.pauseRemaining > 0L) {
                    notificationListener?.showNotification("自习暂停中：暂停时间剩余" + this.pauseRemaining.formatHmsLong())
                    focusListener?.onPauseStarted()
                    focusListener?.onPauseRelease(
                        this.pauseRemaining,
                        this.pauseRemaining.formatHmsLong()
                    )
                    return
                }
                // A countdown at or below zero is treated as an overrun with a
                // PAUSE_TIMEOUT_SECONDS grace window. Example: plan 300 and 350 seconds elapsed
                // give -50, so the seat is released in 70 seconds. At 420 seconds elapsed the
                // overrun reaches 120 and the session is stopped. A closed or missing pause entry
                // yields 0, which shows the full 120.
                val overrunSeconds = abs(this.pauseRemaining)
                if (overrunSeconds < PAUSE_TIMEOUT_SECONDS) {
                    val releaseInSeconds = PAUSE_TIMEOUT_SECONDS - overrunSeconds
                    notificationListener?.showNotification("自习暂停超时中：" + releaseInSeconds.formatHmsLong() + "后将释放座位")
                    focusListener?.onPauseTimeout(releaseInSeconds, releaseInSeconds.formatHmsLong())
                    return
                }
                this.stopStudy(STOP_TYPE_PAUSE_OVERTIME)
                return
            }

            STATUS_RESTING -> {
                // Rest times come from the local restStartTime and planRestTime, with no pause
                // deduction. Example: plan 600 and a start 630 seconds ago give remaining 0 and
                // overtime 30, so the timeout branch reports 30. At 60 seconds of overtime the
                // session is stopped with STOP_TYPE_REST_OVERTIME.
                calcRestRemaining()
                calcRestOvertime()
                if (restRemaining > 0L) {
                    notificationListener?.showNotification("自习休息中：距离休息结束" + restRemaining.formatHmsLong())
                    focusListener?.onRestEnd()
                    focusListener?.onRestRelease(restRemaining, restRemaining.formatHmsLong())
                }
                if (1L <= restOvertime && this.restOvertime < ONE_MINUTE_SECONDS) {
                    notificationListener?.showNotification("自习休息超时中：" + this.restOvertime.formatHmsLong() + "后自习结束")
                    focusListener?.onRestStart()
                    focusListener?.onRestTimeout(
                        this.restOvertime,
                        this.restOvertime.formatHmsLong()
                    )
                    return
                }
                if (this.restOvertime >= ONE_MINUTE_SECONDS) {
                    this.stopStudy(STOP_TYPE_REST_OVERTIME)
                    return
                }
                return
            }
        }
    }

    /**
     * 按服务端开始时间计时，显示上限6小时，超时1小时后停止
     */
    internal fun tickSelfStudyFull() {
        // Tick for six-hour sessions. The displayed time counts up from fwqSelfStudyStartTime,
        // while overtime is measured from selfStudyStartTime against SIX_HOURS_SECONDS, both net
        // of pauses. Elapsed time stops being shown from six hours, overtime of 1 to 3599 seconds
        // is reported, and one hour of overtime stops the session. Paused ticks report seconds
        // studied instead of seconds remaining; otherwise the paused and resting branches match
        // checkFocusStatus.
        val status = userData?.status
        if (status == null) return
        when (status) {
            STATUS_FOCUSING -> {
                calcFwqStudyTime()
                calcFocusRemaining()
                // 6L * ONE_HOUR_SECONDS is 21600, the same value as SIX_HOURS_SECONDS, which
                // calcFocusRemaining uses.
                if (fwqSelfStudyTime < 6L * ONE_HOUR_SECONDS) {
                    AppPrefs.userRealStudyTime++
                    notificationListener?.showNotification("自习中：已自习" + fwqSelfStudyTime.formatHmsLong())
                    focusListener?.onSelfStudyStart()
                    focusListener?.onReleaseTime(
                        fwqSelfStudyTime,
                        fwqSelfStudyTime.formatHmsLong()
                    )
                }
                // Returns without reporting when there is no overtime, and stops the session from
                // 3600 seconds on. Example: 6 h 30 min net since selfStudyStartTime gives overtime
                // 1800, which falls through to the report below.
                if (selfStudyOvertime < 1L || ONE_HOUR_SECONDS <= selfStudyOvertime) {
                    if (selfStudyOvertime >= ONE_HOUR_SECONDS) {
                        this.stopStudy(STOP_TYPE_OVERTIME)
                        return
                    }
                    return
                }
                notificationListener?.showNotification("自习超时中：已超时" + selfStudyOvertime.formatHmsLong())
                // Unlike checkFocusStatus, the first-overtime hook here does not consult
                // isOtherAppActive.
                if (!isOvertimeNotified) {
                    isOvertimeNotified = true
                    notificationListener?.clearNotification()
                    focusListener?.onOvertimeFirst()
                }
                focusListener?.onStudyOvertime(
                    selfStudyOvertime,
                    selfStudyOvertime.formatHmsLong()
                )
                return
            }

            STATUS_PAUSED -> {
                this.isStudying = true
                calcFwqStudyTime()
                if (fwqSelfStudyTime < 6L * ONE_HOUR_SECONDS) {
                    focusListener?.onSelfStudyStart()
                    focusListener?.onReleaseTime(
                        fwqSelfStudyTime,
                        fwqSelfStudyTime.formatHmsLong()
                    )
                }
                calcPauseState()
                if (this.pauseRemaining > 0L) {
                    notificationListener?.showNotification("自习暂停中：暂停时间剩余" + this.pauseRemaining.formatHmsLong())
                    focusListener?.onPauseStarted()
                    focusListener?.onPauseRelease(
                        this.pauseRemaining,
                        this.pauseRemaining.formatHmsLong()
                    )
                    return
                }
                val overrunSeconds = abs(this.pauseRemaining)
                if (overrunSeconds < PAUSE_TIMEOUT_SECONDS) {
                    val releaseInSeconds = PAUSE_TIMEOUT_SECONDS - overrunSeconds
                    LogUtil.instance.logAlert("暂停超时-=---》$releaseInSeconds")
                    notificationListener?.showNotification("自习暂停超时中：" + releaseInSeconds.formatHmsLong() + "后将释放座位")
                    focusListener?.onPauseTimeout(releaseInSeconds, releaseInSeconds.formatHmsLong())
                    return
                }
                this.stopStudy(STOP_TYPE_PAUSE_OVERTIME)
                return
            }

            STATUS_RESTING -> {
                calcRestRemaining()
                calcRestOvertime()
                if (restRemaining > 0L) {
                    notificationListener?.showNotification("自习休息中：距离休息结束" + restRemaining.formatHmsLong())
                    focusListener?.onRestEnd()
                    focusListener?.onRestRelease(restRemaining, restRemaining.formatHmsLong())
                }
                if (1L <= restOvertime && this.restOvertime < ONE_MINUTE_SECONDS) {
                    notificationListener?.showNotification("自习休息超时中：" + this.restOvertime.formatHmsLong() + "后自习结束")
                    focusListener?.onRestStart()
                    focusListener?.onRestTimeout(
                        this.restOvertime,
                        this.restOvertime.formatHmsLong()
                    )
                    return
                }
                if (this.restOvertime >= ONE_MINUTE_SECONDS) {
                    this.stopStudy(STOP_TYPE_REST_OVERTIME)
                    return
                }
                return
            }
        }
    }

    /**
     * 按服务端开始时间计时，满25分钟后停止
     */
    internal fun tickSelfStudyBasic() {
        // Tick for 1500-second sessions (25 minutes). Elapsed time is shown until that limit, and
        // the first tick with any overtime stops the session. Paused ticks have no grace window: a
        // countdown below zero stops the session, and exactly zero does nothing. Resting ticks
        // match checkFocusStatus.
        val status = userData?.status
        if (status == null) return
        when (status) {
            STATUS_FOCUSING -> {
                calcFwqStudyTime()
                calcFocusOvertime()
                if (fwqSelfStudyTime < FIFTEEN_HUNDRED_SECONDS) {
                    AppPrefs.userRealStudyTime++
                    notificationListener?.showNotification("自习中：已自习" + fwqSelfStudyTime.formatHmsLong())
                    focusListener?.onSelfStudyStart()
                    focusListener?.onReleaseTime(
                        fwqSelfStudyTime,
                        fwqSelfStudyTime.formatHmsLong()
                    )
                }
                // isAtvClosed allows only one stop request here per session; releaseState clears
                // it.
                if (selfStudyOvertime > 0L && !isAtvClosed) {
                    isAtvClosed = true
                    stopStudy(STOP_TYPE_OVERTIME)
                    return
                }
                return
            }

            STATUS_PAUSED -> {
                this.isStudying = true
                calcFwqStudyTime()
                if (fwqSelfStudyTime < FIFTEEN_HUNDRED_SECONDS) {
                    focusListener?.onSelfStudyStart()
                    focusListener?.onReleaseTime(
                        fwqSelfStudyTime,
                        fwqSelfStudyTime.formatHmsLong()
                    )
                }
                calcPauseState()
                if (this.pauseRemaining > 0L) {
                    notificationListener?.showNotification("自习暂停中：暂停时间剩余" + this.pauseRemaining.formatHmsLong())
                    focusListener?.onPauseStarted()
                    focusListener?.onPauseRelease(
                        this.pauseRemaining,
                        this.pauseRemaining.formatHmsLong()
                    )
                    return
                } else if (abs(this.pauseRemaining) > 0) {
                    this.stopStudy(STOP_TYPE_PAUSE_OVERTIME)
                    return
                }
                return
            }

            STATUS_RESTING -> {
                calcRestRemaining()
                calcRestOvertime()
                if (restRemaining > 0L) {
                    notificationListener?.showNotification("自习休息中：距离休息结束" + restRemaining.formatHmsLong())
                    focusListener?.onRestEnd()
                    focusListener?.onRestRelease(restRemaining, restRemaining.formatHmsLong())
                }
                if (1L <= restOvertime && this.restOvertime < ONE_MINUTE_SECONDS) {
                    notificationListener?.showNotification("自习休息超时中：" + this.restOvertime.formatHmsLong() + "后自习结束")
                    focusListener?.onRestStart()
                    focusListener?.onRestTimeout(
                        this.restOvertime,
                        this.restOvertime.formatHmsLong()
                    )
                    return
                }
                if (this.restOvertime >= ONE_MINUTE_SECONDS) {
                    this.stopStudy(STOP_TYPE_REST_OVERTIME)
                    return
                }
                return
            }
        }
    }

    /**
     * 获取自习状态并开始计时
     * @param activity 当前Activity
     * @param callback 非自习状态时的回调（可为null）
     */
    fun startPlanning(activity: FragmentActivity, callback: (() -> Unit)? = null) {
        // Fetches the current session on the IO dispatcher. isPatternMode is set before the
        // self-study check, so it follows the latest response even when no session is active.
        // callback runs only for a successful response without an active self-study. An active
        // session may forward otherUserEasemobId to InviteState, then passes through
        // updateUserData as the focus page. Errors show the server message or go to
        // ApiManager.handleError.
        activity.lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    StartPlanningRequest().request()
                }
                if (response.isSuccessful) {
                    val userInfo = response.data as UserData?
                    isPatternMode = userInfo?.pattern == 1
                    if (userInfo == null || !userInfo.isSelfStudy) {
                        callback?.invoke()
                        return@launch
                    }
                    val searchId = userInfo.otherUserEasemobId
                    if (searchId != null && !searchId.isEmpty()) {
                        // The id is stored and sent only when no command is pending, so an
                        // existing command is never overwritten.
                        if (InviteState.instance.command.isEmpty()) {
                            InviteState.instance.command = searchId
                            InviteState.instance.sendCommand()
                        }
                    }
                    updateUserData(userInfo, true)
                    return@launch
                }
                ToastHelper.instance.showLongToast(response.msg)
            } catch (throwable: Throwable) {
                ApiManager.handleError(throwable)
            }
        }
    }

    /**
     * 开始休息
     * @param activity 当前Activity
     * @param duration 休息时长（秒）
     */
    fun relaxStudy(activity: FragmentActivity, duration: Int) {
        // Asks the server to start a rest of duration seconds. On success the same locally
        // formatted start string is kept as restStartTime, which calcRestRemaining and
        // calcRestOvertime parse on each tick. Rest countdowns therefore run from the device clock
        // at the moment of the request. A rejected request only shows the server message.
        launchWithLifecycle(activity) {
            try {
                val start = DateUtils.dashSecondFormat().format(Date())
                val request = mapOf<String, Any>(
                    "startTime" to start,
                    "planRestTime" to duration
                )
                val response = withContext(Dispatchers.IO) {
                    RelaxStudyRequest(request).request()
                }
                if (response.isSuccessful) {
                    handler.sendEmptyMessage(STATUS_RESTING)
                    planRestTime = duration.toLong()
                    userData?.status = STATUS_RESTING
                    userData?.planRestTime = planRestTime
                    userData?.restStartTime = start
                    return@launchWithLifecycle
                }
                ToastHelper.instance.showLongToast(response.msg)
            } catch (e: Throwable) {
                ApiManager.handleError(e)
            }
        }
    }

    /**
     * 发送提示音通知
     */
    fun showHintSound(url: String?) {
        notificationListener?.showHintSound(url)
    }

    /**
     * 停止自习
     * @param activity 当前Activity
     * @param callback 停止结果回调
     */
    fun stopFocusStudy(activity: FragmentActivity, callback: (Boolean, StudyStopResp?) -> Unit) {
        // Stops the session through StudyFocusRepository. On success the study counter is zeroed
        // even for a null response. With a response, state events are posted, then resetAll and
        // stopService run. The callback gets true and the response in both cases.
        StudyFocusRepository.instance.stopStudy(
            activity,
            false,
            object : StudyCallback<StudyStopResp> {
                override fun onSuccess(resp: StudyStopResp?) {
                    AppPrefs.userRealStudyTime = 0L
                    if (resp != null) {
                        UpdateBuildingEvent().postEvent()
                        SceneDataHelper.instance.notifyStudyState.postValue(true)
                        // Must be read before resetAll, which nulls userData and would make this
                        // status read as null.
                        if (userData?.status == STATUS_NONE) {
                            OnStudyStateUpdateEvent(false, null).postEvent()
                        } else {
                            LiveDataBus.get().with("EVENT_FOCUS_STOP").postValue(resp)
                        }
                        resetAll()
                        StudyFocusManager.instance.stopService(activity)
                    }
                    callback(true, resp)
                }

                override fun onError(throwable: Throwable, code: Int) {
                    // The caller gets false before the extra event and the toast. Error code 20006
                    // also posts OnStudyStateUpdateEvent(false, null).
                    callback(false, null)
                    if (code == 20006) {
                        OnStudyStateUpdateEvent(false, null).postEvent()
                    }
                    ToastHelper.instance.showLongToast(throwable.message)
                }
            })
    }

    fun sendStopMessage() {
        // Posts STOP_TYPE_NONE, 0, as an empty message to the handler built from
        // TimerMessageHandler.
        handler.sendEmptyMessage(STOP_TYPE_NONE)
    }

    /**
     * 计算已自习时长（秒），扣除暂停时长
     */
    private fun calcFwqStudyTime() {
        // Net study seconds since fwqSelfStudyStartTime: whole seconds elapsed minus
        // totalPauseSeconds, floored at 0. Example: a start 1000 seconds ago with 200 paused gives
        // 800. userData and that start time must both be non-null or the !! throws.
        // calcPauseElapsed runs first so the pause total is current.
        calcPauseElapsed()
        val now = System.currentTimeMillis()
        val start = DateUtils.parseCalendar(userData!!.fwqSelfStudyStartTime!!).timeInMillis
        fwqSelfStudyTime = (now - start) / 1000L - this.totalPauseSeconds
        if (fwqSelfStudyTime < 0L) {
            fwqSelfStudyTime = 0L
        }
    }

    /**
     * 计算自习超时时长
     */
    private fun calcSelfStudyOvertime() {
        // Overtime is the negated remainder of the plan minus net studied seconds, or 0 otherwise.
        // Example: plan 1800, 2000 seconds since selfStudyStartTime and 100 paused give 1800 -
        // 1900 = -100, so overtime is 100. A remainder of exactly 0 yields 0.
        calcPauseElapsed()
        val maxSeconds = userData!!.planSelfStudyTime
        val now = System.currentTimeMillis()
        val start = DateUtils.parseCalendar(userData!!.selfStudyStartTime!!).timeInMillis
        val remainingSeconds = maxSeconds - ((now - start) / 1000 - this.totalPauseSeconds)
        this.selfStudyOvertime = if (remainingSeconds <= 0L) abs(remainingSeconds) else 0L
    }

    /**
     * 计算自习剩余时间
     */
    private fun calcSelfStudyRemaining() {
        // Same remainder as calcSelfStudyOvertime, floored at 0, e.g. plan 1800 with 1500 net
        // seconds leaves 300.
        calcPauseElapsed()
        val maxSeconds = userData!!.planSelfStudyTime
        val now = System.currentTimeMillis()
        val start = DateUtils.parseCalendar(userData!!.selfStudyStartTime!!).timeInMillis
        selfStudyRemaining = maxSeconds - ((now - start) / 1000 - this.totalPauseSeconds)
        if (this.selfStudyRemaining <= 0L) {
            this.selfStudyRemaining = 0L
        }
    }

    /**
     * 按6小时上限计算自习超时时长
     */
    private fun calcFocusRemaining() {
        // Writes selfStudyOvertime, using SIX_HOURS_SECONDS in place of the plan: 22000 net
        // seconds give an overtime of 400.
        calcPauseElapsed()
        val maxSeconds = SIX_HOURS_SECONDS.toLong()
        val now = System.currentTimeMillis()
        val start = DateUtils.parseCalendar(userData!!.selfStudyStartTime!!).timeInMillis
        val remainingSeconds = maxSeconds - ((now - start) / 1000 - this.totalPauseSeconds)
        this.selfStudyOvertime = if (remainingSeconds <= 0L) abs(remainingSeconds) else 0L
    }

    /**
     * 按25分钟上限计算自习超时时长
     */
    private fun calcFocusOvertime() {
        // Same formula with a 1500-second cap: 1600 net seconds give an overtime of 100.
        calcPauseElapsed()
        val time = FIFTEEN_HUNDRED_SECONDS.toLong()
        val now = System.currentTimeMillis()
        val start = DateUtils.parseCalendar(userData!!.selfStudyStartTime!!).timeInMillis
        val remainingSeconds = time - ((now - start) / 1000 - this.totalPauseSeconds)
        this.selfStudyOvertime = if (remainingSeconds <= 0L) abs(remainingSeconds) else 0L
    }

    /**
     * 计算休息剩余时间
     */
    private fun calcRestRemaining() {
        // Remaining rest is the plan minus whole seconds since restStartTime, floored at 0. With
        // no start time it equals the full plan, and pauses are not deducted. Example: plan 300
        // and a start 120 seconds ago give 180.
        planRestTime = if (userData != null) userData!!.planRestTime else 0L
        restRemaining = planRestTime
        val start = if (userData != null) userData!!.restStartTime else null
        if (start != null && !start.isEmpty()) {
            val maxSeconds = planRestTime
            val now = System.currentTimeMillis()
            val baseCalendar = DateUtils.parseCalendar(
                userData!!.restStartTime!!
            )
            restRemaining = maxSeconds - (now - baseCalendar.timeInMillis) / 1000
        }
        if (this.restRemaining < 0L) {
            restRemaining = 0L
        }
    }

    /**
     * 计算休息超时时长
     */
    private fun calcRestOvertime() {
        // Mirrors calcRestRemaining but keeps only the overrun: plan 300 and a start 330 seconds
        // ago give 30, and a missing start time gives 0.
        planRestTime = if (userData != null) userData!!.planRestTime else 0L
        var remaining = 0L
        val start = if (userData != null) userData!!.restStartTime else null
        if (start != null && !start.isEmpty()) {
            val maxSeconds = planRestTime
            val now = System.currentTimeMillis()
            val baseCalendar = DateUtils.parseCalendar(
                userData!!.restStartTime!!
            )
            remaining = maxSeconds - (now - baseCalendar.timeInMillis) / 1000
        }
        restOvertime = if (remaining < 0L) abs(remaining) else 0L
    }

    /**
     * 计算暂停状态（暂停剩余时长或超时时长）
     */
    private fun calcPauseState() {
        // Only an open last pause (status other than 1) produces a countdown: pausePlanTime minus
        // seconds since its start, which may go negative. A closed last pause or an empty list
        // sets 0. Example: plan 300, started 120 seconds ago, gives 180. pausePlanTime is the
        // value calcPauseElapsed loaded earlier in the same tick.
        var maxSeconds = 0L
        val pauseData = userData!!.pauseData
        if (pauseData != null && !pauseData.isEmpty()) {
            val lastPause = pauseData[pauseData.size - 1]
            if (lastPause.status != 1) {
                val start = lastPause.startTime
                pauseStartTime = DateUtils.parseCalendar(start!!).timeInMillis
                pauseElapsedSeconds = (System.currentTimeMillis() - pauseStartTime) / 1000
                maxSeconds = this.pausePlanTime - this.pauseElapsedSeconds
            }
            pauseRemaining = maxSeconds
        } else {
            pauseRemaining = 0L
        }
    }

    /**
     * 计算累计暂停时长
     */
    private fun calcPauseElapsed() {
        // Total paused seconds that every study-time formula subtracts. A closed last pause means
        // the server total pauseTime already covers it. An open one adds the live seconds since
        // its start and loads its planned length. Example: pauseTime 240 and an open pause begun
        // 60 seconds ago give 300. A missing or empty list counts as no pause, and userData must
        // be non-null.
        val pauseData = userData!!.pauseData
        if (pauseData == null || pauseData.isEmpty()) {
            this.totalPauseSeconds = 0L
            return
        }
        val lastPause = pauseData[pauseData.size - 1]
        val totalPauseTime = userData?.pauseTime ?: 0
        if (lastPause.status == 1) {
            this.totalPauseSeconds = totalPauseTime.toLong()
        } else {
            pausePlanTime = lastPause.planPauseTime ?: 0L
            val start = lastPause.startTime
            pauseStartTime = DateUtils.parseCalendar(start!!).timeInMillis
            pauseElapsedSeconds = (System.currentTimeMillis() - pauseStartTime) / 1000
            this.totalPauseSeconds = totalPauseTime + pauseElapsedSeconds
        }
    }

    companion object {
        /** 状态：无 */
        const val STATUS_NONE = 0

        /** 状态：学习中 */
        const val STATUS_FOCUSING = 1

        /** 状态：暂停中 */
        const val STATUS_PAUSED = 2

        /** 状态：休息中 */
        const val STATUS_RESTING = 3

        const val MAX_PAUSE_PROP = 100

        // 时间常量
        const val ONE_MINUTE_SECONDS = 60L
        /**
         * 5 * 60 = 300, the same value as DEFAULT_PAUSE_SECONDS.
         */
        const val FIVE_MINUTES_SECONDS = 5L * ONE_MINUTE_SECONDS
        const val ONE_HOUR_SECONDS = 60L * ONE_MINUTE_SECONDS
        /**
         * Declared as an Int; calcFocusRemaining converts it to Long. It equals 6 *
         * ONE_HOUR_SECONDS.
         */
        const val SIX_HOURS_SECONDS = 21600
        const val FIFTEEN_HUNDRED_SECONDS = 1500 // 25分钟
        const val PAUSE_TIMEOUT_SECONDS = 120L // 暂停超时2分钟
        const val DEFAULT_PAUSE_SECONDS = 300L // 默认暂停5分钟

        // 停止类型常量
        const val STOP_TYPE_NONE = 0
        /**
         * stopStudy passes these to OverTimeStopJob: the rest overrun from the resting branches,
         * the study overrun from the focusing branches, and the pause overrun from the paused
         * branches.
         */
        const val STOP_TYPE_REST_OVERTIME = 1 // 休息超时
        const val STOP_TYPE_OVERTIME = 2 // 自习超时
        const val STOP_TYPE_PAUSE_OVERTIME = 3 // 暂停超时

        /**
         * Single shared instance. Everything outside this package shares it.
         */
        @get:JvmName("instance")
        val instance: StudyFocusHelper2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StudyFocusHelper2() }

        /**
         * Returns the same lazily created, synchronized instance for callers that use a getter
         * method.
         */
        @JvmStatic
        fun getInstance(): StudyFocusHelper2 = instance
    }
}
