/*
 * Runs one shared countdown for a self-study session that moves between studying, paused and
 * resting states, each measured in seconds. startPlanning fetches the session from the server on
 * the main dispatcher, bindNetData rebuilds the remaining and overtime counters from the server's
 * start times, and startTimer then posts a TICK every second. Each TICK reaches
 * updateAllTimeByState through the Handler, and that method steps the counter for the current
 * status and reports it to the listener. pauseOrResume and relaxStudy send state changes to the
 * server and, on success, change status and the counters in place. release stops the timer and
 * clears every field before a new session.
 */
package com.solnevik.schedule.helpers

import app.push.ToastHelper

import android.os.Handler
import com.solnevik.schedule.beans.resp.UserData
import com.solnevik.schedule.ktxs.formatClockHmsStr
import com.solnevik.schedule.net.NetHelper
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The private constructor and the lazy instance below mean all callers share one set of counters
 * and one listener.
 */
class StudyFocusHelper private constructor() {

    companion object {

        /**
         * TICK is a Handler message code, not a status; it shares the value 0 with UN_START but
         * the two are never compared.
         */
        const val TICK = 0

        /**
         * Status values, compared with UserData.status; bindNetData treats only STUDYING through
         * RESTING as a running session.
         */
        const val UN_START = 0
        const val STUDYING = 1
        const val PAUSING = 2
        const val RESTING = 3
        const val FINISHED = 100

        // 暂停
        const val PAUSE_STATE = 1
        /**
         * Message codes for the Handler and pause-record statuses; they have the same numbers as
         * the status values but a different meaning.
         */
        const val RESUME_STATE = 2
        const val REST_STATE = 3

        //30分钟
        const val MAX_PAUSE_TIME = 1800L
        /**
         * Limit in seconds for planned plus overtime study; at 10800 the study overtime reaches
         * its maximum.
         */
        const val STUDY_OVER_MAX_TIME = 10800L

        //1分钟
        const val MAX_REST_OVER_TIME = 60L

        /**
         * SYNCHRONIZED makes concurrent first calls create only one helper.
         */
        val instance: StudyFocusHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StudyFocusHelper()
        }
    }

    var userData : UserData? = null

    internal var listener: FocusStudyListener? = null

    private var planingReleaseTime = 0L
    private var planingTime = 0L
    private var planingOverTime = 0L
    private var isFocusOverTime = false

    private var singlePauseTime = 0L
    var isPausing = false
    /**
     * Pause budget still left in seconds, counting down from MAX_PAUSE_TIME; it goes below zero
     * only in bindNetData.
     */
    private var releasePauseTime = MAX_PAUSE_TIME
    private var isPauseOverTime = false

    private var selfRestPlanTime = 0L
    private var selfRestReleaseTime = 0L
    private var selfRestOverTime = 0L
    private var isRestOverTime = false
    private var isRelax = false

    private var timer: Timer? = null

    /**
     * Every timer tick and every state notice from a background coroutine passes through this
     * Handler, so the listener is called on the Handler's thread. Returning false leaves the
     * message unconsumed.
     */
    private val handler = Handler {

        when (it.what) {
            TICK -> updateAllTimeByState()
            PAUSE_STATE -> listener?.onFocusStatePausing()
            RESUME_STATE -> listener?.onFocusStateResume()
            REST_STATE -> listener?.onFocusStateResting()
        }

        return@Handler false
    }

    /**
     * Rebuilds every counter from userData. It returns true only for a running status, and
     * startPlanning starts the timer only then. A FINISHED session still tells the listener it
     * reached the maximum, then returns false because 100 is outside STUDYING..REST_STATE. A null
     * userData also gives false.
     */
    internal fun bindNetData(): Boolean {

        userData?.let {

            if (it.status == FINISHED) {

                listener?.onFocusStudyTimeOutToMax()
            }

            if (it.status !in STUDYING..REST_STATE)
                return false

            isPausing = it.status == PAUSING
            isRelax = it.status == REST_STATE

            planingTime = it.planSelfStudyTime

            //暂停时间
            it.pauseData?.let { itemList ->

                //处于暂停时
                if (itemList.isEmpty())
                    // With an empty pause list, the budget is the full 1800 less the server's
                    // total pauseTime; a null pauseTime counts as 0.
                    releasePauseTime = MAX_PAUSE_TIME - (it.pauseTime ?: 0)
                else {

                    val itemData = itemList[itemList.size - 1]
                    // When the last record's status equals PAUSE_STATE, only the stored total is
                    // subtracted. Otherwise the seconds since that record's startTime also go into
                    // singlePauseTime and off the budget, so a pause still open is counted up to
                    // now.
                    if (itemData.status == PAUSE_STATE) {
                        //当前不在暂停中
                        releasePauseTime = MAX_PAUSE_TIME - (it.pauseTime ?: 0)
                    } else {
                        //当前在暂停中
                        // 需要那当前时间单独算
                        singlePauseTime = (System.currentTimeMillis() - CalendarHelper.parse(itemData.startTime!!).timeInMillis) / 1000

                        releasePauseTime = (MAX_PAUSE_TIME - (it.pauseTime ?: 0)) - singlePauseTime
                    }
                }

            } ?: run {

                releasePauseTime = MAX_PAUSE_TIME - (it.pauseTime ?: 0)
            }

            // A negative budget marks the pause as over time at once. The PAUSING tick then clamps
            // it to 0 and reports the maximum.
            if(releasePauseTime < 0){
                isPauseOverTime = true
            }

            //专注学习时间
            planingReleaseTime =
                (it.planSelfStudyTime - (((System.currentTimeMillis() - CalendarHelper.parse(it.selfStudyStartTime!!).timeInMillis) / 1000 - (MAX_PAUSE_TIME - releasePauseTime))))

            // Past the plan, the excess becomes overtime and the remaining time is clamped.
            // Example: plan 600 with 800 active seconds → −200, so overtime 200 and remaining 0.
            if (planingReleaseTime < 0) {

                planingOverTime = abs(planingReleaseTime)
                isFocusOverTime = true
                planingReleaseTime = 0L

                listener?.onFocusStateTimeOut()
            }

            selfRestPlanTime = it.planRestTime

            // Rest time is rebuilt only when a rest was planned and has a start time. Example:
            // plan 300, started 360 s ago → −60, so rest overtime 60 and remaining 0.
            if (selfRestPlanTime != 0L && it.restStartTime != null) {

                selfRestReleaseTime =
                    selfRestPlanTime - ((System.currentTimeMillis() - CalendarHelper.parse(it.restStartTime!!).timeInMillis) / 1000)

                if (selfRestReleaseTime < 0) {
                    isRestOverTime = true
                    selfRestOverTime = abs(selfRestReleaseTime)
                    selfRestReleaseTime = 0
                }
            }

            // A paused session still shows the study countdown, then adds the pausing state on
            // top.
            if (it.status == PAUSING || it.status == STUDYING) {

                listener?.onFocusStateStudying(planingReleaseTime, planingReleaseTime.formatClockHmsStr())

                if (it.status == PAUSING)
                    listener?.onFocusStatePausing()

            } else if (it.status == REST_STATE) {

                listener?.onFocusStateStudying(
                    selfRestReleaseTime,
                    selfRestReleaseTime.formatClockHmsStr()
                )

                if (isRestOverTime) {
                    listener?.onFocusStateRestTimeOut()
                } else {
                    listener?.onFocusStateResting()
                }


            }
            return true
        }

        return false
    }

    /**
     * Each call schedules another task on the same Timer, with no delay and a 1000 ms period. The
     * Timer thread only posts TICK, and the counters change on the Handler's thread.
     */
    internal fun startTimer() {

        if (timer == null)
            timer = Timer()

        timer?.schedule(object : TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(TICK)
            }
        }, 0, 1000)

    }

    /**
     * Moves the counter for the current status by one second per tick. Statuses other than the
     * three running ones change nothing.
     */
    private fun updateAllTimeByState() {

        userData?.let {

            when (it.status) {
                STUDYING -> {
                    //学习
                    if (!isFocusOverTime) {
                        // Counts down to zero. The tick that reaches zero sets the overtime flag,
                        // so overtime starts counting on the next tick.
                        if (planingReleaseTime > 0) {
                            --planingReleaseTime
                            listener?.onFocusStudying(
                                planingReleaseTime,
                                planingReleaseTime.formatClockHmsStr()
                            )
                        }

                        if (planingReleaseTime <= 0) {
                            planingReleaseTime = 0
                            isFocusOverTime = true
                        }

                        LogHelper.debug("专注剩余时间---》${planingReleaseTime}")
                    } else {
                        listener?.onFocusStateTimeOut()
                        ++planingOverTime
                        listener?.onFocusStudyTimeOut(planingOverTime, planingOverTime.formatClockHmsStr())

                        // Once planned plus overtime reaches 10800, the maximum callback fires
                        // again on every later tick while studying continues. Example: plan 7200
                        // fires when overtime hits 3600.
                        if (planingOverTime + it.planSelfStudyTime >= STUDY_OVER_MAX_TIME) {
                            LogHelper.debug("专注超时时间达到3小时")
                            listener?.onFocusStudyTimeOutToMax()
                        }
                        LogHelper.debug("专注超时时间---》${planingOverTime}")
                    }
                }

                PAUSING -> {
                    if (releasePauseTime > 0) {
                        --releasePauseTime
                        listener?.onFocusStudyPause(releasePauseTime, releasePauseTime.formatClockHmsStr())
                        // singlePauseTime grows only while isPausing is set, so status PAUSING
                        // without the flag uses up the budget without adding to the length of this
                        // pause.
                        if (isPausing)
                            ++singlePauseTime

                        LogHelper.debug("暂停剩余时间---》${releasePauseTime}")
                    } else {
                        releasePauseTime = 0
                        isPauseOverTime = true

                        LogHelper.debug("暂停已超时---》")
                        listener?.onFocusStudyPauseToMax()
                    }
                }

                REST_STATE -> {

                    if (!isRestOverTime) {
                        if (selfRestReleaseTime > 0) {
                            --selfRestReleaseTime
                            listener?.onFocusStudyResting(
                                selfRestReleaseTime,
                                selfRestReleaseTime.formatClockHmsStr()
                            )
                        }
                        if (selfRestReleaseTime <= 0) {
                            selfRestReleaseTime = 0
                            isRestOverTime = true
                        }
                        LogHelper.debug("专注休息时间---》${selfRestReleaseTime}")
                    } else {
                        //休息超时
                        if (selfRestOverTime < MAX_REST_OVER_TIME) {
                            ++selfRestOverTime
                            listener?.onFocusStateRestTimeOut()
                            listener?.onFocusStudyRestTimeOut(selfRestOverTime, selfRestOverTime.formatClockHmsStr())
                        }
                        if (selfRestOverTime >= MAX_REST_OVER_TIME) {
                            LogHelper.debug("休息超时时间达到1分钟")
                            listener?.onFocusStudyRestTimeOutToMax()
                        }

                        LogHelper.debug("休息超时时间---》${selfRestOverTime}")
                    }
                }
            }
        }
    }

    /**
     * Toggles by isPausing, not by status. A pause sends its start time. A resume sends the end
     * time and this pause's length, singlePauseTime. Both run on the IO dispatcher and report
     * failures by toast or NetHelper.showError.
     */
    fun pauseOrResume() {

        if (!isPausing) {

            DataReportHelper.studyPauseClick()

            GlobalScope.launch(Dispatchers.IO) {

                try {
                    val map = mutableMapOf<String, Any>()
                    map["startTime"] = CalendarHelper.df_yyyy_MM_dd_HH_mm_ss.format(Date())

                    val respData = NetHelper.getApis().pauseStudy(map)

                    respData.run {
                        if (isSuccessful()) {

                            // These fields are set from the IO coroutine itself; only the listener
                            // notice goes through the Handler.
                            isPausing = true
                            handler.sendEmptyMessage(PAUSE_STATE)
                            userData?.status = PAUSING

                        } else {

                            ToastHelper.show(respData.msg)
                        }
                    }

                } catch (e: Throwable) {

                    NetHelper.showError(e)
                }
            }
        } else {

            DataReportHelper.continueClick()

            GlobalScope.launch(Dispatchers.IO) {

                try {

                    val map = mutableMapOf<String, Any>()
                    map["endTime"] = CalendarHelper.df_yyyy_MM_dd_HH_mm_ss.format(Date())
                    map["pauseTime"] = singlePauseTime

                    val respData = NetHelper.getApis().continueStudy(map)

                    respData.run {

                        if (isSuccessful()) {

                            // The reset is posted before RESUME_STATE is sent, so the Handler runs
                            // the reset first and the listener sees the updated state.
                            handler.post {
                                isPausing = false
                                singlePauseTime = 0
                                userData?.status = 1
                            }
                            handler.sendEmptyMessage(RESUME_STATE)

                        } else {

                            ToastHelper.show(msg)
                        }
                    }
                } catch (e: Throwable) {

                    NetHelper.showError(e)
                }
            }
        }
    }

    /**
     * The rest start time is taken before the request, so the seconds the request takes are
     * already off selfRestReleaseTime when it succeeds. relaxPlanTime is in seconds, like the
     * other counters.
     */
    fun relaxStudy(relaxPlanTime: Int) {

        GlobalScope.launch(Dispatchers.IO) {

            try {

                val restStartTime = CalendarHelper.df_yyyy_MM_dd_HH_mm_ss.format(Date())

                val map = mutableMapOf<String, Any>()
                map["startTime"] = restStartTime
                map["planRestTime"] = relaxPlanTime

                val respData = NetHelper.getApis().startRelax(map)

                respData.run {
                    if (isSuccessful()) {

                        isRelax = true
                        handler.sendEmptyMessage(REST_STATE)

                        selfRestPlanTime = relaxPlanTime.toLong()
                        selfRestReleaseTime = selfRestPlanTime - (System.currentTimeMillis() - CalendarHelper.parse(restStartTime).timeInMillis) / 1000

                        userData?.status = 3

                    } else {
                        ToastHelper.show(msg)
                    }
                }
            } catch (e: Throwable) {

                NetHelper.showError(e)
            }
        }
    }

    /**
     * The network call runs on IO. The result is handled on Main, so userData, bindNetData and
     * startTimer all run on the main thread. The listener gets the raw data before the counters
     * are rebuilt.
     */
    fun startPlanning() {

        GlobalScope.launch(Dispatchers.IO) {

            try {
                val respData = NetHelper.getApis().getMySelfStudy()

                GlobalScope.launch(Dispatchers.Main) {

                    respData.run {
                        if (isSuccessful()) {

                            userData = data
                            data?.let { listener?.onSelfDataBack(it) }

                            // The timer starts only for a running session, so a finished or
                            // unknown status leaves no ticks.
                            if(bindNetData())
                                startTimer()

                        } else {
                            ToastHelper.show(msg)
                        }
                    }
                }

            } catch (e: Throwable) {

                NetHelper.showError(e)
            }
        }
    }

    /**
     * Only one listener is held; a new call replaces the old one, and release clears it.
     */
    fun setFocusStudyListener(listener: FocusStudyListener) {

        this.listener = listener
    }

    /**
     * 停止计时, 回收资源
     */
    fun release() {

        // Cancelling and dropping the Timer lets the next startTimer make a fresh one. Messages
        // already queued in the Handler are not removed.
        timer?.cancel()
        timer = null

        planingTime = 0
        planingReleaseTime = 0
        planingOverTime = 0
        releasePauseTime = 1800L
        selfRestReleaseTime = 60L
        isFocusOverTime = false
        selfRestPlanTime = 0L
        selfRestOverTime = 0L
        singlePauseTime = 0

        // Clearing userData makes any tick still queued do nothing, since updateAllTimeByState
        // returns when it is null.
        userData = null
        isFocusOverTime = false
        isPauseOverTime = false
        isRestOverTime = false
        isPausing = false
        isRelax = false
        listener = null
    }

    //------------------------------------------------------ 接口区 --------------------------------------------------------------------

    interface FocusStudyListener {

        /**
         * Receives the raw session data from startPlanning before the counters are rebuilt from
         * it.
         */
        fun onSelfDataBack(userData: UserData)

        /**
         * The "State" callbacks below come from bindNetData and the toggles. The "Study" callbacks
         * come once per tick with seconds and a formatted clock string.
         */
        fun onFocusStudying(releaseTime: Long, formatStr: String)

        fun onFocusStudyPause(pauseReleaseTime: Long, formatStr: String)

        fun onFocusStudyPauseToMax()

        fun onFocusStudyRestTimeOutToMax()

        fun onFocusStudyTimeOut(studyOverTime: Long, formatStr: String)

        fun onFocusStudyTimeOutToMax()

        fun onFocusStudyResting(restReleaseTime: Long, formatStr: String)

        fun onFocusStudyRestTimeOut(restReleaseTimeOut: Long, formatStr: String)

        /**
         * bindNetData also uses this for a resting session, passing the remaining rest time and
         * not the study time.
         */
        fun onFocusStateStudying(releaseTime: Long, formatStr: String)

        fun onFocusStatePausing()

        fun onFocusStateResume()

        fun onFocusStateResting()

        fun onFocusStateRestTimeOut()

        /**
         * While studying past the plan, this fires on every tick and not only once.
         */
        fun onFocusStateTimeOut()

    }
}
