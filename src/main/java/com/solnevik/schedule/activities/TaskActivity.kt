/*
 * Shows the task centre screen: a check-in row, a study-task card, a newbie task list and a daily
 * task list, all filled from one task request made on every resume, alongside a request for ad
 * configuration. Each reward claim goes through getReward, which posts the task code to the
 * server, updates the stored user's credit and diamonds, and refreshes the view chosen by a type
 * number (1 check-in, 2 newbie list, 3 daily list). A claim without an ad code opens the
 * double-reward dialog for non-VIP users; that dialog can start a rewarded video, and its success
 * callback calls getReward again with an adPassCode, which skips the dialog. Ad ids come from the
 * ad info response and are kept in adIds, so the ad paths only work after loadTaskList has stored
 * advertiseInfo.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.note.NoteMainActivity
import com.solnevik.schedule.activities.signInPark.ParkOfSignInActivityV269
import com.solnevik.schedule.activities.wish.WishShowActivity
import com.solnevik.schedule.adapter.TaskListAdapter
import com.solnevik.schedule.adapter.TaskSignAdapter
import com.solnevik.schedule.beans.event.CheckScheduleEvent
import com.solnevik.schedule.beans.event.NeedScheduleDetailDataEvent
import com.solnevik.schedule.beans.resp.AdvertiseInfoResp
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.ChildState
import com.solnevik.schedule.beans.resp.TakeRewardResp
import com.solnevik.schedule.beans.resp.TaskItem
import com.solnevik.schedule.beans.resp.TaskListResp
import com.solnevik.schedule.databinding.ActivityTaskBinding
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import ad.ttad.helper.FenroVioPresenter
import ad.ttad.helper.RewardVideoListener
import ad.ttad.helper.TTAdHelper
import app.dialog.AlertCommonDialog
import app.dialog.DoubleDonateDialog
import app.dialog.InputInvitedCodeDialog
import app.dialog.InvitedDialog
import app.format.launchWithLifecycle
import app.format.replaceParams
import app.format.replaceXmUrl
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.BarUtils
import me.simple.nm.NiceActivity
import t.ext.clickDebounced
import t.ext.gone
import t.ext.hide
import t.ext.show
import me.simple.nsv.NiceStateView

class TaskActivity : NiceActivity<ActivityTaskBinding>() {

    companion object {
        /**
         * Starts the screen with a plain intent and no extras, so all data comes from the network
         * on resume.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TaskActivity::class.java))
        }
    }

    /**
     * Ad configuration from the latest load, or null until the first ad info response arrives;
     * both ad-watching paths refuse to run while it is null.
     */
    private var advertiseInfo: AdvertiseInfoResp? = null

    /**
     * Help page address from the task list response; the toolbar button opens it only when it is
     * non-empty.
     */
    private var webUrl = ""

    /**
     * Key 0 holds the task ad id and key 1 the check-in ad id, as written by loadTaskList;
     * watchAdForReward uses key 1 for type 1 and key 0 otherwise.
     */
    private val adIds = SparseArray<String>()

    private val adManager: FenroVioPresenter by lazy { FenroVioPresenter(this) }

    /**
     * True until the first successful task load, so the full-screen loading state shows only once
     * and later resumes refresh in place.
     */
    private var firstLoad = true

    /**
     * Dialog for the "writeCode" task; onTaskItemClick sets the task's pos, taskType and the
     * dialog's task before showing it.
     */
    private val signDialog: InputInvitedCodeDialog by lazy {
        InputInvitedCodeDialog(
            this@TaskActivity,
            {
                // Marks the task in the newbie list with a locally built TakeRewardResp instead of
                // a server result, since this path does not go through getReward.
                it.task?.let { taskData ->
                    binding.firstList.updateState(taskData, TakeRewardResp(0, 1, 0, 0, null, 0))
                }
                // Non-VIP users then get the double-reward offer for the same task, as getReward
                // does after a direct claim.
                val user = UserManager.instance.user
                if (user != null && !user.isVip) {
                    taskDialog.show()
                    taskDialog.task = it.task
                }

            },
        )
    }

    private val rewardDialog: InvitedDialog by lazy { InvitedDialog(this@TaskActivity) }

    /**
     * 获取完奖励后是否弹出双倍领取弹窗
     */
    private val taskDialog: DoubleDonateDialog by lazy {
        // The first callback claims the plain reward; the second starts a rewarded video for the
        // double reward, with the ad type taken from the task's kind.
        DoubleDonateDialog(
            this@TaskActivity,
            {
                handleTaskClick(it)
            },
            {
                it.run {
                    // Each branch passes the type matching updateTaskState (1 check-in, 2 newbie,
                    // 3 daily); a task with a null code gets tracking but no video.
                    if (it.isSignTask()) {
                        EventTracker.instance.trackSignReward("")
                        when (it.completedState) {
                            1 -> EventTracker.instance.trackDoubleReward("", "")

                            2 -> EventTracker.instance.trackDoubleReward("", "")
                        }
                        if (it.code != null) {
                            EventTracker.instance.trackWatchAd("")
                            EventLogger.instance.classTitle = ""
                            watchAdForReward(it, 1, it.completedState)
                        }
                    } else if (it.isStudentStartTask()) {
                        EventTracker.instance.trackTaskReward("")
                        when (it.completedState) {
                            1 -> EventTracker.instance.trackDoubleReward("", "")

                            2 -> EventTracker.instance.trackDoubleReward("", "")
                        }
                        if (it.code != null) {
                            EventTracker.instance.trackWatchAd("")
                            EventLogger.instance.classTitle = ""
                            watchAdForReward(it, 2, it.completedState)
                        }
                    } else if (it.isEveryDayTask()) {
                        // Same as the other branches but the daily task is tracked after the
                        // completed-state events instead of before them.
                        when (it.completedState) {
                            1 -> EventTracker.instance.trackDoubleReward("", "")

                            2 -> EventTracker.instance.trackDoubleReward("", "")
                        }
                        EventTracker.instance.trackTaskReward("")
                        if (it.code != null) {
                            EventTracker.instance.trackWatchAd("")
                            EventLogger.instance.classTitle = ""
                            watchAdForReward(it, 3, it.completedState)
                        }
                    }
                }
            })
    }

    /**
     * Wraps the scroll view so loading, error and empty layouts can replace the task content;
     * lazy, so it is created on the first loadTaskList call.
     */
    private val loadingView by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_white_fail)
            .registerLoading(R.layout.layout_loading)
            .registerEmpty(R.layout.simple_empty_view)
            .wrapContent(binding.taskScroll)
    }


    override fun initListener() {
        binding.toolbarTitle.backImage.clickDebounced {
            finish()
        }
        binding.toolbarTitle.sureText.clickDebounced {
            EventTracker.instance.trackToolbarClick()
            // The button stays hidden until bindTaskList receives a non-empty url, so a tap with
            // no url does nothing.
            if (webUrl.isNotEmpty()) {
                WebActivity.start(
                    this,
                    WebActivity.Builder()
                        .apply {
                            setUrl(webUrl.replaceParams())
                            setShowClose(true)
                        })
            }
        }
        /**
         * 签到
         */
        binding.signView.setOnSignClickListener(object : TaskSignAdapter.OnSignClickListener {
            override fun onSignClick(pos: Int, item: TaskItem) {
                // Only rewardable days take the claim paths; any other tapped day falls through to
                // the repair-sign check below.
                if (item.canReward()) {
                    EventTracker.instance.trackSignClick()
                    val mData = binding.signView.mAdapter.mData
                    // One flag per check-in day; a 1 means a day still blocks the claim, so for
                    // every code except "checkIn7" the array stays all zeros and the check passes.
                    val technicalArray = IntArray(mData.size)
                    //第7日签到：最后一天之前每天都需已完成
                    if ("checkIn7" == item.code) {
                        // Checks every day except the last: with seven days, days one to six must
                        // all have completedState 3; if day three is in state 2 its flag becomes 1
                        // and the toast below stops the claim.
                        for (index in 0 until mData.lastIndex) {
                            technicalArray[index] = if (mData[index].completedState != 3) 1 else 0
                        }
                    }

                    if (technicalArray.contains(1)) {
                        ToastHelper.instance.showLongToast("")
                        return
                    }
                    // A day with a double chance is claimed directly as a check-in reward
                    // (taskType 1), and the double offer follows from getReward.
                    if (item.hasDoubleChance()) {
                        EventTracker.instance.trackSignDay(
                            (pos + 1).toString(),
                            ""
                        )
                        item.pos = pos
                        item.taskType = 1
                        handleTaskClick(item)
                        return
                    }
                    // Ad-only days go straight to the video with type 1, which selects the
                    // check-in ad id; pos is stored so updateTaskState can refresh the right day.
                    if (item.isJustAd()) {
                        EventTracker.instance.trackAdRewardClick(
                            "",
                            (pos + 1).toString()
                        )
                        EventLogger.instance.classTitle = ""
                        item.pos = pos
                        watchAdForReward(item, 1, item.completedState)
                        return
                    }
                }
                // A repair sign always watches the check-in ad and then calls the reissue endpoint
                // instead of takeTaskReward.
                if (item.canRepairSign()) {
                    EventTracker.instance.trackSignDay((pos + 1).toString(), "")
                    EventLogger.instance.classTitle = ""
                    EventTracker.instance.trackRepairSign()
                    watchAdForSignRepair(item.code ?: "", pos, 1, item.completedState)
                }
            }

        })
        /**
         * 学习任务领取奖励
         */
        binding.dayStudyTask.getReward = {
            getStudyReward(it)
        }
        //任务列表：新手任务
        binding.firstList.setOnHandleClickListener(object : TaskListAdapter.OnHandleClickListener {
            // Navigation is handled by task code in onTaskItemClick; the claim path below is
            // separate.
            override fun goTask(item: TaskItem, position: Int) {
                onTaskItemClick(item, position)
                EventTracker.instance.trackGoTask(item.name ?: "", "")
            }

            // Newbie tasks are marked taskType 2 and pos is set before any claim, so the reward
            // result updates this list.
            override fun takeReward(item: TaskItem, position: Int) {
                EventTracker.instance.trackFirstTaskReward(item.name ?: "")
                if (item.isJustAd()) {
                    EventTracker.instance.trackJustAdTask()
                }
                EventTracker.instance.trackNewbieReward()
                item.pos = position
                item.taskType = 2
                // "pullNew" bypasses both the kind check in handleTaskClick and the ad path,
                // claiming with type 2 directly.
                if (item.code == "pullNew") {
                    getReward(item, 2)
                    return
                }
                // State 2 means the reward can only be taken by watching a video; any other state
                // claims directly through handleTaskClick.
                if (item.completedState != 2) {
                    EventTracker.instance.trackDirectReward(
                        "",
                        item.name
                    )
                    handleTaskClick(item)
                } else {
                    EventTracker.instance.trackAdRewardClick(
                        "",
                        item.name ?: ""
                    )
                    EventLogger.instance.classTitle = ""
                    watchAdForReward(item, 2, item.completedState)
                }
            }
        })
        //任务列表：日常任务
        binding.normalList.setOnHandleClickListener(object :
            TaskListAdapter.OnHandleClickListener {
            override fun goTask(item: TaskItem, position: Int) {
                EventTracker.instance.trackGoTask(item.name ?: "", "")
                onTaskItemClick(item, position)
            }

            // Same claim rules as the newbie list but with taskType 3, so results refresh the
            // daily list and videos use the task ad id.
            override fun takeReward(item: TaskItem, position: Int) {
                EventTracker.instance.trackDailyTaskReward(item.name ?: "")
                if (item.isJustAd()) {
                    EventTracker.instance.trackJustAdTask()
                }
                item.pos = position
                item.taskType = 3
                if (item.completedState != 2) {
                    EventTracker.instance.trackDirectReward("", item.name)
                    handleTaskClick(item)
                } else {
                    EventTracker.instance.trackAdRewardClick("", item.name ?: "")
                    EventLogger.instance.classTitle = ""
                    watchAdForReward(item, 3, item.completedState)
                }

            }
        })
    }

    override fun initData() {
    }


    /**
     * The toolbar spacer is sized to the status bar height, and the help button starts hidden
     * until bindTaskList finds a url.
     */
    override fun initView() {
        EventTracker.instance.trackPageShow()
        binding.toolbarTitle.topStateBarHeight.layoutParams.height =
            BarUtils.getStatusBarHeight()
        binding.toolbarTitle.sureText.gone()
    }


    /**
     * Builds the extra data handed to the rewarded video: the user id, a type and an adPassCode
     * taken from the current time in milliseconds, for example 12345 becomes "12345".
     */
    private fun buildAdPassParams(): String {
        val requestId = System.currentTimeMillis().toString()
        return JSONObject().apply {
            put("uid", UserManager.instance.user?.id)
            put("type", "")
            put("adPassCode", requestId)
        }.toJSONString()
    }


    /**
     * Releases the same two ad ids that loadTaskList preloads, read from the latest advertiseInfo;
     * a missing id is passed as an empty string.
     */
    override fun onDestroy() {
        super.onDestroy()
        adManager.releaseAds(
            adIds = arrayOf(
                advertiseInfo?.task?.adid ?: "",
                advertiseInfo?.checkin?.adid ?: ""
            )
        )
    }

    /**
     * Reloading on every resume keeps the lists current after returning from task screens such as
     * notes, wishes or clock-in.
     */
    override fun onResume() {
        super.onResume()

        loadTaskList()
    }

    /**
     * The reward type comes from the task's kind, checked in order sign, newbie, daily; a task
     * matching none of them is not claimed.
     */
    private fun handleTaskClick(
        item: TaskItem
    ) {
        item.run {
            if (isSignTask()) {
                EventTracker.instance.trackSignReward("")
                getReward(item, 1)
            } else if (isStudentStartTask()) {
                EventTracker.instance.trackTaskReward("")
                getReward(item, 2)
            } else if (isEveryDayTask()) {
                EventTracker.instance.trackTaskReward("")
                getReward(item, 3)
            }
        }
    }

    /**
     * An empty adCode means a direct claim; a non-empty one comes from a finished video and is
     * sent as adPassCode so the server can link the claim to that ad.
     */
    private fun getReward(taskData: TaskItem, type: Int, adCode: String = "") {
        showLoading()
        // On an exception the handler reports it and removes the loading state, since the block's
        // own dismissLoading is never reached.
        launchWithLifecycle(this, CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            dismissLoading()
        }) {
            val resp = withContext(Dispatchers.IO) {
                val code = taskData.code
                val params = mutableMapOf<String, String>()
                if (adCode.isNotEmpty()) {
                    params["adPassCode"] = adCode
                }
                params["code"] = code ?: ""
                ApiManager.apiService.takeTaskReward(params)
            }
            if (resp.isSuccessful) {
                // The double-reward dialog is shown only after a direct claim, so a claim made
                // after the video does not offer the video again.
                if (adCode.isEmpty()) {
                    UserManager.instance.user?.let {
                        if (!it.isVip) {
                            taskDialog.show()
                            taskData.taskType = type
                            taskDialog.task = taskData
                        }
                    }
                }
                //计算并存储积分
                handleRewardResult(resp)
                // The user's balances are saved first, then the view picked by type is refreshed
                // with the server result, then the empty state is rechecked.
                updateTaskState(type, taskData, resp)
                updateEmptyView()
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
            dismissLoading()
        }
    }

    /**
     *  学习完成任务
     */
    private fun getStudyReward(taskCode: String) {
        showLoading()
        launchWithLifecycle(this, CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            dismissLoading()
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.takeTaskReward(mutableMapOf<String, String>().apply {
                    put("code", taskCode)
                })
            }
            if (resp.isSuccessful) {
                //计算并存储积分
                handleRewardResult(resp)
                //更新对应子任务
                resp.data?.also {
                    it.childState?.also {
                        // An empty child list ends the coroutine early, so loading is dismissed
                        // here as well.
                        if (it.isEmpty()) {
                            dismissLoading()
                            return@launchWithLifecycle
                        }
                        // Each card task is matched by indexOf on a ChildState built from its
                        // code, so matching depends on how ChildState compares entries.
                        binding.dayStudyTask.tasks?.forEach { task ->
                            task.completedState =
                                it[it.indexOf(ChildState(task.code))].completedState
                        }
                        // Assigns the same list back to the property so any refresh in its setter
                        // runs with the new states.
                        binding.dayStudyTask.tasks = binding.dayStudyTask.tasks
                    }
                }
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
            dismissLoading()
        }


    }

    /**
     *  补签
     */
    private fun getRepairSignReward(
        code: String,
        position: Int,
        type: Int,
        adCode: String = ""
    ) {
        showLoading()
        launchWithLifecycle(this, CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            dismissLoading()
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.reissueTask(mutableMapOf<String, String>().apply {
                    if (adCode.isNotEmpty()) {
                        put("adPassCode", adCode)
                    }
                    put("code", code)
                })
            }
            if (resp.isSuccessful) {
                //计算并存储积分
                handleRewardResult(resp)
                updateEmptyView()
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
            dismissLoading()
        }
    }

    /**
     * Loads tasks and ad info, stores the ad ids and preloads both videos, then binds the lists or
     * shows an error with a retry button.
     */
    private fun loadTaskList() {
        if (firstLoad) {
            loadingView.showLoading()
        }
        // The error handler switches to the main thread before touching the state view, and its
        // retry button calls this method again.
        launchWithLifecycle(this@TaskActivity, CoroutineExceptionHandler { _, throwable ->
            runOnUiThread {
                ApiManager.handleError(throwable)
                loadingView.showError().setOnViewClickListener(R.id.retry_tv) {
                    //重试回调
                    loadTaskList()
                }
            }
        }) {
            // Both requests start together on IO and are awaited in turn, so neither waits for the
            // other to begin.
            val deferred = async(Dispatchers.IO) {
                ApiManager.apiService.getNewTasks()
            }
            val deferredAd = async(Dispatchers.IO) {
                ApiManager.apiService.getAdInfo()
            }
            val await = deferred.await()
            val awaitAd = deferredAd.await()
            // advertiseInfo takes the response data even when the ad request failed; only a
            // successful response sets the ad platform.
            advertiseInfo = awaitAd.data
            if (awaitAd.isSuccessful) {
                adManager.setAdPlatform(awaitAd.data?.AdPlatform ?: "")
            }
            adIds.put(0, advertiseInfo?.task?.adid)
            adIds.put(1, advertiseInfo?.checkin?.adid)
            adManager.preloadAds(
                adIds = arrayOf(
                    advertiseInfo?.task?.adid ?: "",
                    advertiseInfo?.checkin?.adid ?: ""
                ),
                activity = this@TaskActivity
            )
            // firstLoad becomes false only on success, so a failed first load shows the full
            // loading state again on the next resume.
            if (await.isSuccessful) {
                firstLoad = false
                bindTaskList(await.data)
                loadingView.showContent()
            } else {
                ToastHelper.instance.showLongToast(await.msg)
                loadingView.showError().setOnViewClickListener(R.id.retry_tv) {
                    //重试回调
                    loadTaskList()
                }
            }
        }
    }

    /**
     * Opens the clock-in screen and logs the launch.
     */
    private fun openClockIn() {
        ParkOfSignInActivityV269.start(this, "")
        EventLogger.instance.logUiLaunch("\u6253\u5361\u516c\u56ed-\u4eca\u5929", "")
    }


    /**
     * 每项任务点击响应事件，参考任务code值
     */
    private fun onTaskItemClick(
        taskData: TaskItem, position: Int
    ) {
        if (taskData.code?.contains("") == true) {
            showThirdPartyGame(taskData)
            return
        }
        when (taskData.code) {
            "advert" -> {
                EventLogger.instance.classTitle = ""
                // The "advert" task uses type 3, so it plays the task ad and the result refreshes
                // the daily list.
                watchAdForReward(taskData, 3, taskData.completedState)
            }

            "entryCourse" -> AddLessonsActivity.start(this) {
                NeedScheduleDetailDataEvent().postEvent()
            }

            "makeWish" -> {
                EventLogger.instance.logUiLaunch("", "")
                WishShowActivity.start(this, SceneDataHelper.instance.totalNumber)
            }

            "writeCode" -> {
                signDialog.show()
                // pos and taskType 2 are set so the dialog's success callback updates the newbie
                // list.
                taskData.pos = position
                taskData.taskType = 2
                signDialog.task = taskData
            }

            "widgetCurriculum" -> WidgetListActivity.start(this)
            "timeSelfStudyWhitelist", "timeSelfStudy" -> {
                // Posts a schedule event with index 0 and closes this screen, as the study card's
                // goStudy does.
                CheckScheduleEvent(0).postEvent()
                finish()
            }

            "clockIn" -> openClockIn()//去打卡
            "pullNew" -> rewardDialog.show()
            "takeNote" -> {
                EventLogger.instance.logUiLaunch("", "")
                NoteMainActivity.start(this)
            }

            "widgetSelfStudy" -> WidgetListActivity.start(this)
            "xiaoManTask" -> showThirdPartyGame(taskData)
        }
    }

    /**
     * Plays a rewarded video for a task and claims with the video's adPassCode once the reward is
     * confirmed.
     */
    private fun watchAdForReward(
        taskData: TaskItem,
        type: Int, completeState: Int?
    ) {
        if (advertiseInfo == null) {
            ToastHelper.instance.showLongToast("")
            return
        }
        // Type 1 (check-in) uses the check-in ad id; types 2 and 3 share the task ad id.
        val id = when (type) {
            1 -> adIds[1]
            else -> adIds[0]
        }
        if (id.isNullOrEmpty()) {
            ToastHelper.instance.showLongToast("")
            return
        }
        val buildAdPassParams = buildAdPassParams()
        TTAdHelper.instance.showRewardVideo(
            this,
            id,
            buildAdPassParams,
            object : RewardVideoListener {
                override fun onLoadError() {
                    ToastHelper.instance.showLongToast("")
                }

                override fun onShowError() {
                    ToastHelper.instance.showLongToast("")
                }

                override fun onVideoComplete() {
                    // Only types 1 to 3 are tracked; completion alone does not claim anything.
                    when (type) {
                        1, 2, 3 -> {
                            EventTracker.instance.trackAdComplete("")
                            when (completeState) {
                                1 -> EventTracker.instance.trackAdCompleteState("", "")

                                2 -> EventTracker.instance.trackAdCompleteState("", "")
                            }
                        }
                    }
                }

                override fun onRewardResult(isSuccess: Boolean, reward: Boolean, args: String?) {
                    // The adPassCode is read back from the same JSON sent with the video, so the
                    // claim carries the code that video was shown with.
                    if (isSuccess && reward) {
                        val paramObject = JSON.parseObject(buildAdPassParams)
                        val adPassCode = paramObject.getString("adPassCode")
                        getReward(taskData, type, adPassCode)
                    } else {
                        ToastHelper.instance.showLongToast("")
                    }
                }
            }
        )
    }

    /**
     * Works like watchAdForReward but always uses the check-in ad id and ends in
     * getRepairSignReward.
     */
    private fun watchAdForSignRepair(
        taskCode: String,
        position: Int,
        type: Int,
        completeState: Int?
    ) {
        if (advertiseInfo == null) {
            ToastHelper.instance.showLongToast("")
            return
        }
        val id = adIds[1]
        val buildAdPassParams = buildAdPassParams()
        if (id.isNullOrEmpty()) {
            ToastHelper.instance.showLongToast("")
            return
        }
        TTAdHelper.instance.showRewardVideo(
            this,
            id,
            buildAdPassParams,
            object : RewardVideoListener {
                override fun onLoadError() {
                    ToastHelper.instance.showLongToast("")
                }

                override fun onShowError() {
                    ToastHelper.instance.showLongToast("")
                }

                override fun onVideoComplete() {
                    EventTracker.instance.trackRepairAdComplete()
                }

                override fun onRewardResult(isSuccess: Boolean, reward: Boolean, args: String?) {
                    if (isSuccess && reward) {
                        val paramObject = JSON.parseObject(buildAdPassParams)
                        val adPassCode = paramObject.getString("adPassCode")
                        getRepairSignReward(taskCode, position, type, adPassCode)
                    } else {
                        ToastHelper.instance.showLongToast("")
                    }
                }
            }
        )
    }


    /**
     * The empty view appears only when both the newbie and daily lists report no tasks; check-in
     * and study content are not considered.
     */
    private fun updateEmptyView() {
        if (!binding.firstList.hasTask() && !binding.normalList.hasTask()) {
            //空布局显示
            binding.emptyTask.show()
        } else {
            //空布局消失
            binding.emptyTask.hide()
        }
    }

    /**
     * Asks the user to confirm before opening a third-party game page; the dialog cannot be
     * cancelled by dismissing it.
     */
    private fun showThirdPartyGame(taskData: TaskItem) {
        AlertCommonDialog(
            this@TaskActivity,
            "\u8d5a\u94b1\u5c0f\u6e38\u620f\u7531\u7b2c\u4e09\u65b9\u670d\u52a1\u5546\u63d0\u4f9b",
            "",
            sureClick = {
                val activityUrl = taskData.extra?.config?.activityUrl
                if (!activityUrl.isNullOrEmpty()) {
                    // Opens the page only when a non-empty activity url is configured, then
                    // reports the ad event with the configured ids, using empty strings where any
                    // are missing.
                    XmWebActivity.start(this@TaskActivity, activityUrl.replaceXmUrl())
                    TTAdHelper.instance.reportAdEvent(
                        this@TaskActivity,
                        taskData.extra?.config?.appKey ?: "",
                        true,
                        taskData.extra?.config?.placeId?.toString() ?: "",
                        taskData.extra?.material?.placeMaterialId?.toString() ?: "",
                        taskData.extra?.material?.materialId?.toString() ?: "",
                    )
                }
            },
            cancelable = false
        ).show()
    }

    /**
     * Picks the view to refresh by type: 1 updates the check-in day at taskData.pos, 2 the newbie
     * list and 3 the daily list; other types change nothing.
     */
    private fun updateTaskState(
        type: Int,
        taskData: TaskItem,
        result: BaseResp<TakeRewardResp>
    ) {
        when (type) {
            1 -> {
                binding.signView.updateState(
                    taskData.pos,
                    result.data
                )
            }

            2 -> {
                binding.firstList.updateState(taskData, result.data)

            }

            3 -> {
                binding.normalList.updateState(
                    taskData, result.data
                )
            }
        }
    }

    /**
     * Credit is replaced only when the returned value is positive and diamonds only when it is
     * zero or more; the user is saved even if the response has no data.
     */
    private fun handleRewardResult(result: BaseResp<TakeRewardResp>) {
        val userManager = UserManager.instance
        userManager.user?.run {
            result.data?.let {
                it.credit?.let {
                    if (it > 0) {
                        credit = it
                    }
                }
                it.diamond?.let {
                    if (it >= 0) {
                        this.diamond = it
                    }
                }
            }
            userManager.saveUser(this)
        }
        // The toast shows the change with the server message; the branches are checked in order
        // timer, then diamonds.
        val count = result.data?.timer ?: 0
        if (count > 0) {
            ToastHelper.instance.showLongToast("+${result.data?.change}${result.msg}")
        } else if ((result.data?.diamond ?: 0) > 0) {
            ToastHelper.instance.showLongToast("+${result.data?.change}${result.msg}")
        } else {
            ToastHelper.instance.showLongToast("+${result.data?.change}${result.msg}")
        }
    }


    /**
     * A null response leaves every view as it was; otherwise each section is shown or hidden by
     * whether its list is empty.
     */
    private fun bindTaskList(taskListResp: TaskListResp?) {
        if (taskListResp == null) {
            return
        }
        webUrl = taskListResp.url ?: ""
        // Only shows the help button; the url is kept for the toolbar click handler.
        if (webUrl.isNotEmpty()) {
            binding.toolbarTitle.sureText.show()
        }

        if (taskListResp.checkIn.isNullOrEmpty()) {
            //签到任务隐藏
            binding.signView.hide()
        } else {
            binding.signView.show()
            // The check-in list is copied so the view gets its own mutable list.
            binding.signView.bindData(taskListResp.checkIn!!.toMutableList())
        }

        if (taskListResp.studyTask.isNullOrEmpty()) {
            //学习任务隐藏
            binding.dayStudyTask.hide()
        } else {
            binding.dayStudyTask.show()
            binding.dayStudyTask.tasks = taskListResp.studyTask
            // The study card's go button posts a schedule event with index 0 and closes this
            // screen.
            binding.dayStudyTask.goStudy = {
                EventTracker.instance.trackGoTask("", "")
                CheckScheduleEvent(0).postEvent()
                finish()
            }
        }
        if (taskListResp.totalTask.isNullOrEmpty()) {
            //新手任务隐藏
            binding.firstList.hide()
        } else {
            binding.firstList.show()
            binding.firstList.bindData(
                taskListResp.totalTask.toMutableList(),
                R.drawable.icon_first_task_title,
                1
            )
        }
        // Daily tasks whose completedState is not 3 are always kept; finished ones are kept only
        // when their code passes the contains check.
        val normalList = mutableListOf<TaskItem>().apply {
            taskListResp.dailyTask?.onEach {
                if (it.completedState != 3) {
                    add(it)
                } else {
                    if (it.code?.contains("") == true) {
                        add(it)
                    }
                }
            }
        }
        if (normalList.isEmpty()) {
            //日程任务隐藏
            binding.normalList.hide()
        } else {
            binding.normalList.show()
            //日程任务
            binding.normalList.bindData(
                normalList,
                R.drawable.icon_dayly_task,
                0
            )
        }

        // Rechecked after binding so the empty view matches the two task lists just shown.
        updateEmptyView()

    }

}
