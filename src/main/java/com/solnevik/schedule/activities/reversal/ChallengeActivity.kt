/*
 * Renders a study challenge screen from a ConstraintStudyResp and turns taps into the matching
 * next step: join, start studying, make up a missed day, or claim a reward. The data arrives first
 * as the "data" intent extra and is later reloaded from getDisciplineHome; every copy goes through
 * setStudyResp and is then drawn by bindChallengeView. Network calls run in lifecycle coroutines
 * on Dispatchers.IO, hide the loading view when they finish, and on errors pass the exception to
 * ApiManager.handleError. EventBus events from other screens and dialogs trigger a new study
 * session, a refresh, a reward claim or stopping a session; the subscription is opened in initView
 * and closed in onDestroy. Open methods let subclasses change icons, the title layout and the
 * return-challenge steps.
 */
package com.solnevik.schedule.activities.reversal

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.prefs.AppPrefs
import app.dialog.challenge.ChallengeFailDialog
import app.dialog.challenge.ChallengeInterruptedDialog
import app.dialog.challenge.ChallengeRewardDialog
import app.dialog.challenge.ShareChallengeDialog
import app.dialog.challenge.FocusSuccessDialog
import app.format.dp
import app.format.replaceJoinChallengeFrom as fillChallengeState
import app.format.replaceChallengeVipType as fillCommonParams
import app.format.replaceChallengeTaskId as fillTaskId
import app.format.launchWithLifecycle
import app.format.load as loadUrl
import app.format.replaceParams as toWebUrl
import app.net.common.ApiManager
import app.push.DateUtils
import app.format.ImageLoader
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.ChallengeAgainEvent
import com.solnevik.schedule.beans.event.ChallengeCountDownOverEvent
import com.solnevik.schedule.beans.event.ChallengeGetAwardEvent
import com.solnevik.schedule.beans.event.ShowChallengeResultEvent
import com.solnevik.schedule.beans.event.StopChallengeEvent
import com.solnevik.schedule.beans.req.SceneBuildingBean
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.ConstraintStudyResp
import com.solnevik.schedule.beans.resp.StudyStopResp
import com.solnevik.schedule.databinding.ActivityChallengeBinding
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.widgets.ad.OriginAdHelper
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.click
import t.ext.gone
import t.ext.hide
import t.ext.show

open class ChallengeActivity : NiceActivity<ActivityChallengeBinding>() {
    /**
     * The FocusSuccessDialog built by reversalStudyResult; bindChallengeView only opens the
     * success dialog when this is null or hidden, and onDestroy dismisses it.
     */
    private var dialog: Dialog? = null
    /**
     * The current challenge data. Only setStudyResp writes it, so the shared cached states stay in
     * step with it.
     */
    private var studyResp: ConstraintStudyResp? = null
    /**
     * Each flag makes its view log fire at most once per activity instance, however often
     * bindChallengeView runs.
     */
    private var selfLawReported = false
    private var selfStudyReported = false

    /**
     * The dialogs are created lazily and reused. Their isShowing checks keep one dialog from
     * opening on top of another.
     */
    private val successDialogHolder by lazy {
        ChallengeRewardDialog(this)
    }
    /**
     * Its callback runs rewardAction, so this dialog leads on to the reward dialog.
     */
    private val planDialogHolder by lazy { ShareChallengeDialog(this) { rewardAction() } }
    /**
     * Captures studyResp as it is when the dialog is first used, and later reloads do not change
     * that.
     */
    private val failDialogHolder by lazy { ChallengeFailDialog(this, studyResp) }

    private val studyTimerHolder by lazy {
        ChallengeInterruptedDialog(this)
    }

    /**
     * True when the activity was started with "reaStart"; initView then stops the interrupted
     * session straight away.
     */
    private var reaStartFlag: Boolean = false

    /**
     * Opens the reward dialog only for a thirty-day challenge and only if that dialog is not
     * already open. A null reward list is shown as an empty list.
     */
    private fun rewardAction() {
        val challengeData = studyResp ?: return
        if (challengeData.taskPlan?.isThirtyDaysChallenge() == true) {
            if (successDialogHolder.isShowing) {
                return
            }
            val rewards = challengeData.taskPlan?.reward ?: ArrayList()

            successDialogHolder.showRewards(rewards.toMutableList())
        }
    }

    /**
     * Hook called once from initView with the state label, before any data is bound; the base
     * version does nothing.
     */
    open fun onStateDescBound(challengeStateDescTv: TextView) {

    }

    /**
     * Called from bindChallengeView when a joined return challenge reaches taskState 3, in place
     * of the thirty-day success dialog.
     */
    open fun onReturnChallenge(it: ConstraintStudyResp) {
    }

    /**
     * Called when the option button is tapped on a finished return challenge; the base version
     * does nothing.
     */
    open fun onReturnChallengeResult() {
    }

    companion object {
        // States seen at the last load, compared on restart to decide whether to show loading
        var cachedTaskState = -1
        var cachedJoinState = -1

        @JvmStatic
        fun launch(context: Context, challengeData: ConstraintStudyResp, killProcessReaStart: Boolean = false) {
            val intent = Intent(context, ChallengeActivity::class.java)
            intent.putExtra("reaStart", killProcessReaStart)
            intent.putExtra("data", challengeData)
            context.startActivity(intent)
        }
    }

    private fun getChallengeTitle(): String {
        // Only challengeType 2 gets the first title; any other value, or missing data, gets the
        // second. The result is used only for tracking in initData.
        return if (studyResp?.taskPlan?.challengeType == 2) {
            "普通奖励挑战"
        } else {
            "会员奖励挑战"
        }
    }

    /**
     * The first matching branch wins, so taskPlan.taskState values 0, 4 and 3 take priority over
     * todayTask.state. For example, a joined plan with taskState 1 and todayTask.state 2 produces
     * the joined prefix followed by the interrupted label. A joined plan that matches no branch
     * produces the prefix alone.
     */
    private fun getTaskStateText(): String {
        val builder = StringBuilder()
        if (studyResp?.taskPlan?.hasJoin() == true) {
            builder.append("已参与")
            if (studyResp?.taskPlan?.taskState == 0) {
                builder.append("今日未开始")
            } else if (studyResp?.taskPlan?.taskState == 4) {
                builder.append("打卡失败")
            } else if (studyResp?.taskPlan?.taskState == 3) {
                builder.append("打卡成功")
            } else if (studyResp?.todayTask?.state == 1) {
                builder.append("今日已完成")
            } else if (studyResp?.todayTask?.state == 0) {
                builder.append("今日未完成")
            } else if (studyResp?.todayTask?.state == 2) {
                builder.append("打卡中断")
            }
        } else {
            builder.append("未参与")
        }
        return builder.toString()
    }


    /**
     * Opens taskUrl in the web page. The ids are filled in by a chain of nullable calls, so a
     * missing taskUrl, or any step that returns null, leaves the url null. A missing taskUuid
     * becomes "-1", and the challenge-state parameter is always "2".
     */
    private fun openTaskPage() {
        EventLogger.logUiClick("自律楼-参与挑战")

        EventTracker.reportAutonomyHomepageCk("参与挑战")

        WebActivity.start(this, WebActivity.Builder().apply {
            url = studyResp?.taskPlan?.taskUrl?.toWebUrl()?.let {
                it.fillTaskId(studyResp?.taskPlan?.taskUuid ?: "-1")?.let {
                    it.fillCommonParams()?.let {
                        it.fillChallengeState("2")
                    }
                }
            }
            isRestoreHead = true
        })
    }

    private fun reportSelfLawView() {
        if (selfLawReported.not()) {
            selfLawReported = true
            EventLogger.logUiLaunch("自律楼", EventLogger.mainTitle)
        }
    }

    private fun reportSelfStudyPlanView() {
        if (selfStudyReported.not()) {
            selfStudyReported = true
            EventLogger.logUiLaunch("自律楼-自习计划", EventLogger.mainTitle)
        }
    }

    /**
     * Icon for the option button when taskState is 3; subclasses can pick one based on the data.
     */
    open fun getChallengeAwardIcon(challengeData: ConstraintStudyResp): Int {
        return R.drawable.icon_get_challenge_award
    }

    /**
     * Shared by the not-joined branch and joined taskState 5, which makes both look the same.
     */
    private fun showNotJoinedState() {
        binding.challengeJoinFlag.hide()
        binding.challengeCompleteFlag.hide()
        binding.challengeStateDescTv.text = "未参与挑战"
        binding.optionBtn.setImageResource(R.drawable.icon_join_challenge)
    }

    /**
     * Redraws the whole challenge area from studyResp and does nothing while studyResp or its
     * taskPlan is null. It runs after each load, so it may open the interruption, success or
     * failure dialog again on every refresh.
     */
    private fun bindChallengeView() {
        val challengeData = studyResp ?: return
        val challengePlan = challengeData.taskPlan ?: return
        with(binding) {
            personView.setData(challengePlan.avatarList ?: ArrayList())

            SpanUtils.with(personDescTv)
                    .append("已有")
                    .append(challengePlan.joinedCount.toString() + "人")
                    .setForegroundColor(Color.parseColor("#FF7C72"))
                    .append("成功参与挑战")
                    .create()

            ImageLoader.load(titleImage, challengePlan.homePicUrl)
            setTitleImageLayout(titleImage)

            // Hidden first so that only taskState 2 shows the countdown group.
            taskTimeOutGroup.gone()

            if (challengePlan.hasJoin()) {
                reportSelfStudyPlanView()
                if (challengeData.todayTask?.state == 1) {
                    // Only todayTask.state 1 reaches this call, so getStateDrawable receives 1
                    // here unless a subclass changes its rule.
                    challengeStateDescTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getStateDrawable(challengeData.todayTask?.state ?: -1), null)
                    challengeStateDescTv.text = "已完成打卡"
                } else {
                    challengeStateDescTv.text = challengeData.todayTask?.description
                }

                // Joined taskState values not listed here, such as 4, leave both flags and the
                // button as they were.
                when (challengePlan.taskState) {
                    0, 1 -> {
                        challengeJoinFlag.show()
                        challengeCompleteFlag.hide()
                        optionBtn.setImageResource(R.drawable.icon_start_challenge)
                    }
                    2 -> {
                        challengeJoinFlag.show()
                        challengeCompleteFlag.hide()
                        taskTimeOutGroup.show()

                        val date = Date()
                        // resignStartTime is in seconds; a null value counts as 0, which is the
                        // epoch.
                        date.time = challengePlan.resignStartTime.let { it ?: 0 } * 1000L

                        // Make-up window lasts one day from the resign start time
                        val endDate = Date()
                        // Example: resignStartTime 1000 gives 1,000,000 ms and an end of
                        // 87,400,000 ms. If the time now is 80,000,000 ms, secondsDiff is 7400.
                        // Once the end has passed it becomes 0.
                        endDate.time = date.time + 86400000
                        val secondsDiff = if (endDate.after(Date())) {
                            (endDate.time - System.currentTimeMillis()).div(1000).toInt()
                        } else {
                            0
                        }

                        countDownView.apply {
                            setBackground(Color.parseColor("#FE7758"), 3.dp)
                            setTextColor(Color.WHITE)
                            setPointColor(R.color._6275CE)
                            start(secondsDiff)
                            setStyle()
                            setPadding(1, 2)
                            // When the countdown ends, this calls the same handler the EventBus
                            // event would, which reloads the data without the loading view.
                            finishCallBack = {
                                countDownOver(ChallengeCountDownOverEvent())
                            }
                        }

                        EventLogger.logUiLaunch("自律楼-挑战中断弹窗")

                        // Runs on every bind while taskState is 2, passing the remaining seconds,
                        // the plan id (-1 if missing) and calendarUrl (empty if missing).
                        studyTimerHolder.showCountDown(secondsDiff, studyResp?.taskPlan?.id ?: -1, studyResp?.taskPlan?.calendarUrl ?: "")

                        optionBtn.setImageResource(R.drawable.icon_to_continue_challenge)
                    }
                    3 -> {
                        challengeJoinFlag.hide()
                        challengeCompleteFlag.show()
                        // A return challenge goes to the hook. A thirty-day challenge opens the
                        // success dialog only when the focus dialog is null or hidden and neither
                        // the plan dialog nor the reward dialog is open.
                        if (studyResp?.taskPlan?.isReturnChallenge() == true) {
                            onReturnChallenge(challengeData)
                        } else if (studyResp?.taskPlan?.isThirtyDaysChallenge() == true &&
                                (dialog == null || dialog?.isShowing?.not() == true && dialog != null) &&
                                planDialogHolder.isShowing.not() && successDialogHolder.isShowing.not()) {

                            showChallengeSuccessDialog(challengeData)
                        }
                        optionBtn.setImageResource(getChallengeAwardIcon(challengeData))
                    }
                    5 -> {
                        showNotJoinedState()
                    }
                }
            } else {
                reportSelfLawView()
                // For a plan that has not been joined, taskState 4 also opens the failure dialog
                // before the not-joined look is applied.
                if (challengePlan.taskState == 4) {
                    EventLogger.logUiLaunch("自律楼-挑战失败弹窗")
                    failDialogHolder.show()
                }

                showNotJoinedState()
            }
        }
    }

    open fun getTodayChallengeIcon(): Int {
        return R.drawable.icon_today_challenge
    }

    /**
     * startTime and endTime are in seconds. When either is missing, the current time cut to whole
     * seconds takes its place, so both dates can show today. Nothing happens while the plan dialog
     * is already open.
     */
    fun showChallengeSuccessDialog(it: ConstraintStudyResp) {
        if (planDialogHolder.isShowing.not()) {
            val date = Date()
            date.time = it.taskPlan?.startTime?.times(1000L)
                    ?: (System.currentTimeMillis().div(1000L) * 1000L)

            val startDateS = DateUtils.dashDateFormat().format(date)
            date.time = it.taskPlan?.endTime?.times(1000L)
                    ?: (System.currentTimeMillis().div(1000L) * 1000L)

            val endDateS = DateUtils.dashDateFormat().format(date)

            EventLogger.logUiLaunch("自律楼-挑战成功弹窗")
            // A missing days value is shown as "0".
            planDialogHolder.setChallengeInfo(startDateS, endDateS, (it.taskPlan?.days
                    ?: 0).toString())
        }
    }

    /**
     * Registers with EventBus before anything else. The reaStart path then closes the interrupted
     * session on the server and records the reason in AppPrefs.
     */
    override fun initView() {
        EventBus.getDefault().register(this)

        reaStartFlag = intent?.getBooleanExtra("reaStart", false) == true
        if (reaStartFlag) {
            AppPrefs.interruptReason = "中途退出应用"
            stopStudy()
        }
        with(binding) {
            onStateDescBound(challengeStateDescTv)
            taskBg.setBackgroundResource(getTodayChallengeIcon())

            challengeRecordTv.background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.parseColor("#F8C372")))
                setStroke(1.dp, Color.parseColor("#985826"))
                cornerRadius = 13.dp.toFloat()
            }

            bottomBg.background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.parseColor("#A6FFFFFF")))
                val radius = 31.dp.toFloat()
                // Only the first four values, which are the x/y radii of the top-left and
                // top-right corners, are rounded, so the bottom corners stay square.
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
        }
    }


    /**
     * Takes the data passed to launch through setStudyResp so that the cached states are filled
     * in. The success dialog is opened first, for a joined thirty-day challenge with taskState 3,
     * and bindChallengeView then checks that it is already showing.
     */
    override fun initData() {
        setStudyResp(intent?.getSerializableExtra("data") as? ConstraintStudyResp)

        if (studyResp?.taskPlan?.isThirtyDaysChallenge() == true && studyResp?.taskPlan?.hasJoin() == true) {
            if (studyResp?.taskPlan?.taskState == 3) {
                studyResp?.let { showChallengeSuccessDialog(it) }
            }
        }
        bindChallengeView()

        // Reports the text labels from getTaskStateText and getChallengeTitle for the loaded data.
        EventTracker.reportAutonomyHomepageIm(getTaskStateText(), getChallengeTitle())
    }

    override fun initListener() {
        with(binding) {
            ivToolbarBack.click {
                finish()
            }

            challengeRecordTv.click {
                EventTracker.reportAutonomyHomepageCk("挑战记录")
                WebActivity.start(this@ChallengeActivity, WebActivity.Builder().apply {
                    url = AppPrefs.challengeRecordUrl.toWebUrl()
                    isRestoreHead = true
                })
            }

            challengeRuleImg.click {
                WebActivity.start(this@ChallengeActivity, WebActivity.Builder().apply {
                    url = studyResp?.taskPlan?.ruleUrl?.let { it.toWebUrl() }
                    isRestoreHead = true
                })
            }

            optionBtn.click {
                onOptionClick()
            }

            // Does nothing until data exists. A joined plan opens calendarUrl with the plan id and
            // the current taskState, and any other plan goes to openTaskPage.
            banner.click {
                EventTracker.reportAutonomyHomepageCk("banner")
                if (studyResp != null) {
                    if (studyResp?.taskPlan?.hasJoin() == true) {
                        WebActivity.start(this@ChallengeActivity, WebActivity.Builder().apply {
                            url = this@ChallengeActivity.studyResp?.taskPlan?.calendarUrl?.toWebUrl()?.let {
                                it.fillTaskId(this@ChallengeActivity.studyResp?.taskPlan?.id?.toString() ?: "-1")?.let {
                                    it.fillCommonParams()?.let {
                                        it.fillChallengeState((studyResp?.taskPlan?.taskState ?: -1).toString())
                                    }
                                }
                            }
                            isRestoreHead = true
                        })
                    } else {
                        openTaskPage()
                    }
                }
            }
        }
    }

    /**
     * Chooses the tap action from taskState, and only when the plan has been joined; any other
     * plan goes to openTaskPage. A taskState outside 0 to 5 does nothing.
     */
    private fun onOptionClick() {
        studyResp ?: return
        if (studyResp?.taskPlan?.hasJoin() == true) {
            when (studyResp?.taskPlan?.taskState) {
                0 -> {
                    ToastHelper.showLongToast("挑战明日开始")
                }
                1 -> {
                    // todayTask.state 2 sends the user to the make-up calendar page instead of
                    // starting a session.
                    if (studyResp?.todayTask?.state != 2) {
                        EventTracker.reportAutonomyHomepageCk("开始挑战")
                        val currentDateS = DateUtils.dashDateFormat().format(Date())

                        // The study session has to end on the same day it starts
                        val todayCompleteTime = Date()
                        // duration is in seconds. Example: at 23:30 with a duration of 3600, the
                        // end falls at 00:30 on the next day, the two formatted dates differ, and
                        // a toast is shown instead of starting.
                        todayCompleteTime.time = todayCompleteTime.time + (studyResp?.todayTask?.duration
                                ?: 0) * 1000L

                        val completeDateS = DateUtils.dashDateFormat().format(todayCompleteTime)
                        if (completeDateS == currentDateS) {
                            quickStudy()
                        } else {
                            ToastHelper.showLongToast("无法开始挑战，已超过最晚开始时间")
                        }
                    } else {
                        EventTracker.reportAutonomyHomepageCk("去补签")
                        EventLogger.logUiClick("自律楼-去补签")

                        WebActivity.start(this@ChallengeActivity, WebActivity.Builder().apply {
                            url = studyResp?.taskPlan?.calendarUrl?.toWebUrl()?.let {
                                it.fillTaskId(this@ChallengeActivity.studyResp?.taskPlan?.id?.toString() ?: "-1")?.let {
                                    it.fillCommonParams()?.let {
                                        it.fillChallengeState((studyResp?.taskPlan?.taskState ?: -1).toString())
                                    }
                                }
                            }
                            isRestoreHead = true
                        })
                    }
                }
                2 -> {
                    EventTracker.reportAutonomyHomepageCk("去补签")
                    EventLogger.logUiClick("自律楼-去补签")
                    WebActivity.start(this@ChallengeActivity, WebActivity.Builder().apply {
                        url = studyResp?.taskPlan?.calendarUrl?.toWebUrl()?.let {
                            it.fillTaskId(this@ChallengeActivity.studyResp?.taskPlan?.id?.toString() ?: "-1")?.let {
                                it.fillCommonParams()?.let {
                                    it.fillChallengeState((studyResp?.taskPlan?.taskState ?: -1).toString())
                                }
                            }
                        }
                        isRestoreHead = true
                    })
                }
                3 -> {
                    EventTracker.reportAutonomyHomepageCk("挑战成功领取奖励")
                    // Only thirty-day challenges claim the reward here; return challenges are
                    // passed to the subclass hook.
                    if (studyResp?.taskPlan?.isThirtyDaysChallenge() == true) {
                        getChallengeAward(ChallengeGetAwardEvent())
                    } else if (studyResp?.taskPlan?.isReturnChallenge() == true) {
                        onReturnChallengeResult()
                    }
                }
                // Both states reopen the task page with the same fixed challenge state "2" that
                // openTaskPage uses, but without its click logging.
                4, 5 -> {
                    WebActivity.start(this@ChallengeActivity, WebActivity.Builder().apply {
                        url = studyResp?.taskPlan?.taskUrl?.toWebUrl()?.let {
                            it.fillTaskId(this@ChallengeActivity.studyResp?.taskPlan?.taskUuid?.toString()
                                    ?: "-1")?.let {
                                it.fillCommonParams()?.let {
                                    it.fillChallengeState("2")
                                }
                            }
                        }
                        isRestoreHead = true
                    })
                }
            }
        } else {
            openTaskPage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun challengeAgain(event: ChallengeAgainEvent) {
        quickStudy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun countDownOver(event: ChallengeCountDownOverEvent) {
        getChallengeInfo(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getChallengeAward(event: ChallengeGetAwardEvent) {
        // Needs a plan id and stops otherwise; the request then sends that id, or -1 if it has
        // gone in the meantime.
        val id = studyResp?.taskPlan?.id ?: return
        launchWithLifecycle(this, CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            dismissLoading()
        }) {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getDisciplineReward(
                    HashMap<String, Int>().apply {
                        this["id"] = studyResp?.taskPlan?.id ?: -1
                    }
            ) }

            dismissLoading()

            // On success it refreshes the ad helper data for VIP events, closes the reward dialog,
            // reloads the data and sets returnChallengeFlag, which setStudyResp checks. The server
            // message is shown as a toast whether the call succeeded or not.
            if (resp.isSuccessful) {
                if (event.isVip) {
                    OriginAdHelper.instance.updateData()
                }
                if (successDialogHolder.isShowing) {
                    successDialogHolder.dismiss()
                }
                getChallengeInfo(false)
                returnChallengeFlag = true
            }
            ToastHelper.showLongToast(resp.msg)
        }
    }

    /**
     * Shows the loading view, then fetches the building data. The callback either hides the
     * loading view again or checks in to a study floor. The same exception handler covers both
     * steps.
     */
    fun quickStudy() {
        showLoading()
        val handlerException = CoroutineExceptionHandler { _, exception ->
            dismissLoading()
            ApiManager.handleError(exception)
        }
        SceneDataHelper.instance.getSelfStudyFloorData(handlerException, this) { getSelfStudyFloorCallback(it, handlerException) }

    }

    private fun getSelfStudyFloorCallback(baseResp: BaseResp<SceneBuildingBean>, handlerException: CoroutineExceptionHandler) {
        // Stops without checking in when the user is already self-studying, is sleeping, has no
        // building list, or has no entry with code "B4". Each exit hides the loading view.
        if (baseResp.data?.userData?.isSelfStudy == true) {
            dismissLoading()
            return
        }
        if (baseResp.data?.isSleeping == true) {
            dismissLoading()
            return
        }
        val selfStudyFloor = baseResp.data?.buildingData?.filter {
            return@filter it.code == "B4"
        } ?: run {
            dismissLoading()
            return
        }

        if (selfStudyFloor.isNullOrEmpty()) {
            dismissLoading()
            return
        }
        // Checks in to the first "B4" entry's id.
        launchWithLifecycle(this, handlerException) {
            val studyFloorResp = withContext(Dispatchers.IO) { ApiManager.getApiService().autoCheckIn(HashMap<String, Int>().apply {
                put("floorId", selfStudyFloor[0].id)
            }) }
            dismissLoading()
            if (studyFloorResp.isSuccessful) {
                dialog?.dismiss()
                if (studyFloorResp.data != null && studyResp != null) {
                    // A focus session starts only when duration is above 0. duration / 60 turns
                    // seconds into minutes, so 1500 gives 25.
                    if ((studyResp!!.todayTask?.duration
                                    ?: 0) > 0) {
                        EventTracker.reportAutonomyStudy("自律楼自习")
                        ReversalFocusPlanActivity.start(
                                this@ChallengeActivity,
                                studyFloorResp.data!!.floorId,
                                studyFloorResp.data!!.roomId,
                                studyResp!!.todayTask?.duration!! / 60
                        )
                    }
                }
            } else {
                ToastHelper.showLongToast(studyFloorResp.msg)
            }
        }
    }

    /**
     * Loads fresh challenge data, stores it and redraws. A success with null data changes nothing.
     * needLoading only controls whether the loading view appears, because the view is hidden in
     * every outcome.
     */
    fun getChallengeInfo(needLoading: Boolean = true) {
        if (needLoading) {
            showLoading()
        }
        launchWithLifecycle(this, CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            dismissLoading()
        }) {
            val challengeResp = withContext(Dispatchers.IO) { ApiManager.getApiService().getDisciplineHome() }
            dismissLoading()

            if (challengeResp.isSuccessful) {
                if (challengeResp.data != null) {
                    setStudyResp(challengeResp.data)
                    bindChallengeView()
                }
            } else {
                ToastHelper.showLongToast(challengeResp.msg)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Closes the focus dialog, if it is open, so it does not outlive the activity.
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    /**
     * Set only after a reward claim succeeds. While it is true, setStudyResp can pass a return
     * challenge on to ReturnChallengeActivity.
     */
    private var returnChallengeFlag: Boolean = false

    override fun onRestart() {
        super.onRestart()
        // Always reloads. The loading view appears only when the taskState or JoinState in this
        // instance's data differs from the shared cached values, which another instance's
        // setStudyResp may have changed. Without data, the reload runs without the loading view.
        getChallengeInfo(studyResp?.let { it.taskPlan?.taskState != cachedTaskState || it.taskPlan?.JoinState != cachedJoinState }
                ?: false)
    }

    /**
     * Fixes the title image to a 333:182 ratio with its own bias and margins. Nothing changes if
     * the parent is not a ConstraintLayout.
     */
    open fun setTitleImageLayout(titleImage: ImageView) {
        (titleImage.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            dimensionRatio = "333:182"
            verticalBias = 0.06582f
            marginStart = 37.dp
            marginEnd = 45.dp

            titleImage.layoutParams = this
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reversalStudyResult(event: ShowChallengeResultEvent) {
        dialog?.dismiss()
        dialog = FocusSuccessDialog(this, event.stopStudyRes.actualSelfStudyTime, event.stopStudyRes.moreThan,
                event.stopStudyRes.selfStudyPaiNum, change = event.stopStudyRes.change, studyId = event.stopStudyRes.id
                ?: "", subjectName = event.stopStudyRes.content,
                onCloseClick = {
                    if (studyResp?.taskPlan?.isThirtyDaysChallenge() == true &&
                            studyResp?.taskPlan?.hasJoin() == true) {
                        if (studyResp?.taskPlan?.taskState == 3) {
                            studyResp?.let { showChallengeSuccessDialog(it) }
                        }
                    }
                })
        dialog?.show()
        // Only a positive change reloads the challenge data, without the loading view; a null
        // change counts as 0.
        if ((event.stopStudyRes.change ?: 0) > 0) {
            getChallengeInfo(false)
        }
    }

    /**
     * Only state 1 gets the complete-flag icon; every other state returns null.
     */
    open fun getStateDrawable(state: Int): Drawable? {
        return if (state == 1) ContextCompat.getDrawable(this@ChallengeActivity, R.drawable.icon_challenge_complete_flag) else null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopReversalStudy(event: StopChallengeEvent) {
        stopStudy()
    }

    /**
     * Ends the current session as interrupted and sends the study time stored in AppPrefs. The
     * server's result is then shown through reversalStudyResult.
     */
    private fun stopStudy() {
        showLoading()
        launchWithLifecycle(this, CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            dismissLoading()
        }) {
            val map = HashMap<String, Any>()
            map["endTime"] = DateUtils.dashSecondFormat().format(Date())
            map["clientSelfStudyTime"] = AppPrefs.userRealStudyTime
            map["interrupted"] = true
            // The stored time is cleared before the request is sent, so a failed call does not
            // send it again later.
            AppPrefs.userRealStudyTime = 0L

            val stopStudyResp = withContext(Dispatchers.IO) { ApiManager.getApiService().finishSelfStudy(map) }

            dismissLoading()
            if (stopStudyResp.isSuccessful) {
                if (stopStudyResp.data != null) {
                    reversalStudyResult(ShowChallengeResultEvent(stopStudyResp.data as StudyStopResp))
                }
            } else {
                ToastHelper.showLongToast(stopStudyResp.msg)
            }
        }
    }

    /**
     * The one place where studyResp is written. It also updates the shared cached states (-1 when
     * data is missing) and loads the banner.
     */
    fun setStudyResp(value: ConstraintStudyResp?) {
        studyResp = value
        cachedTaskState = studyResp?.taskPlan?.taskState ?: -1
        cachedJoinState = studyResp?.taskPlan?.JoinState ?: -1
        binding.banner.loadUrl(studyResp?.taskPlan?.banner)

        // After the award was received, a return challenge continues on its own page
        if (returnChallengeFlag && value?.taskPlan?.isReturnChallenge() == true && isActivityExistsInStack(ChallengeActivity::class.java) && !isActivityExistsInStack(ReturnChallengeActivity::class.java)) {
            ReturnChallengeActivity.start(this, value, false)
            finish()
        }
    }

    fun getStudyResp(): ConstraintStudyResp? {
        return studyResp
    }
}
