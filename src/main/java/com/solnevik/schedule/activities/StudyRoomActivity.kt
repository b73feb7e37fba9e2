/*
 * Shows one study room's seat grid and runs the user's self-study session inside it. The companion
 * launchers pack floor, room, theme and study options into the intent, and readIntentExtras copies
 * them into fields that every later request uses. initData attaches observers to the
 * MultiStudyRoomHelper view model, whose LiveData results fill the seat adapter, header and bottom
 * bar. Seat taps and bottom-bar actions call back into the view model, and its answers open the
 * focus plan or focus page, show result dialogs, or post finish events. Stop results also arrive
 * through EventBus subscribers, the focus helper's auto-stop listener and a LiveDataBus channel.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solnevik.schedule.FixedGridLayoutManager
import com.solnevik.schedule.NotificationReceiver
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.wish.WishShowActivity
import com.solnevik.schedule.adapter.StudyRoomAdapter
import com.solnevik.schedule.beans.event.FinishMainStudyEvent
import com.solnevik.schedule.beans.event.FinishStudyEvent
import com.solnevik.schedule.beans.event.FinishTodoStudyEvent
import com.solnevik.schedule.beans.event.NotificationFinishStudyEvent
import com.solnevik.schedule.beans.event.OnStudyStateUpdateEvent
import com.solnevik.schedule.beans.event.UpdateSpecialClassroomListEvent
import com.solnevik.schedule.beans.resp.SeatData
import com.solnevik.schedule.beans.resp.StudyRoomResp
import com.solnevik.schedule.beans.resp.StudyStopResp
import com.solnevik.schedule.beans.resp.room.CollectRoomBean
import com.solnevik.schedule.databinding.ActivityClassRoomBinding
import com.solnevik.schedule.helpers.MultiStudyRoomHelper
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.helper.ConversationHelper
import com.solnevik.schedule.widgets.room.IStudyRoomBottomViewAction
import com.solnevik.schedule.widgets.room.IStudyRoomTopViewAction
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import app.camera.VideoCapturePopup
import app.prefs.AppPrefs
import app.format.launchWithLifecycleDefaults
import app.dialog.AlertCommonDialog
import app.dialog.FinishStudyDialog
import app.dialog.FocusSuccessDialog
import app.dialog.ShareDialog6
import app.dialog.TryFinishDialog
import app.push.EventLogger
import app.push.EventTracker
import app.push.InviteState
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import app.study.focus.StudyFocusHelper2
import app.study.focus.StudyFocusManager
import app.study.focus.StudyStopDialogHelper
import app.net.common.ApiManager
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nsv.NiceStateView
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudyRoomActivity : NiceActivity<ActivityClassRoomBinding>() {

    /**
     * Created directly through the factory rather than obtained from a ViewModelProvider bound to
     * this activity, so the helper lives only as long as this activity object and is built on
     * first access.
     */
    private val viewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(MultiStudyRoomHelper::class.java)
    }
    private var roomType = TYPE_COMPREHENSIVE
    /**
     * floorId and roomId stay -1 when the intent lacks them, and that -1 is then sent to every
     * room-data request.
     */
    private var floorId = -1
    private var roomId = -1
    /**
     * -1 means no seat was requested, which makes the seat-list observer fall back to bottomClick
     * to find the user's own seat.
     */
    private var seatId = -1
    /**
     * Besides choosing the header and bottom-bar theme, readIntentExtras also writes this value
     * into the adapter's selectedPosition.
     */
    private var themeId = 0
    private var autoMove = false
    private var fromMain = false
    private var constraintWhiteMode = false

    companion object {
        const val TYPE_COMPREHENSIVE = 1
        const val TYPE_SPECIAL = 2

        /**
         * Process-wide value shared by all instances; it is written only by startStudy, from its
         * number argument, and read through staticStudyState.
         */
        private var sStudyState: Int = 0

        val staticStudyState: Int
            get() {
                return sStudyState
            }

        fun setStaticStudyState(state: Int) {
            sStudyState = state
        }

        /**
         * Nullable or empty options are added only when present, so the hasExtra checks in
         * readIntentExtras keep the field defaults. No "type" extra is put, so rooms opened this
         * way are read as TYPE_COMPREHENSIVE.
         */
        fun startStudy(
            ctx: Context,
            floorId: Int,
            roomId: Int,
            number: Int,
            shouldMove: Boolean? = false,
            fromMain: Boolean = false,
            otherSeatId: Int? = null,
            themeId: Int = 0,
            studyText: String? = "",
            studyTime: Int? = null,
            fromType: Int? = 1,
            mode: Int? = 0,
        ) {
            val intent = Intent(ctx, StudyRoomActivity::class.java)
            LogUtil.logAlert("${StudyRoomActivity.Companion::class.java.name},startStudy, floorId: $floorId,roomId:$roomId")
            intent.putExtra("floorId", floorId)
            intent.putExtra("roomId", roomId)
            intent.putExtra("shouldMove", shouldMove)
            intent.putExtra("themeId", themeId)
            intent.putExtra("fromMain", fromMain)
            intent.putExtra("fromType", fromType)
            intent.putExtra("mode", mode)
            if (!studyText.isNullOrEmpty()) {
                intent.putExtra("studyText", studyText)
            }

            otherSeatId?.let {
                intent.putExtra("otherSeatId", it)
            }

            studyTime?.let {
                intent.putExtra("studyTime", it)
            }
            // The static state is set before startActivity, so it already holds the new number
            // when the new activity runs.
            setStaticStudyState(number)
            ctx.startActivity(intent)
        }

        @Deprecated("没有调用")
        fun startSpecialRoom(
            context: Context,
            floorId: Int,
            roomId: Int,
            seatId: Int?,
            seats: Int = 60,
            isFromMain: Boolean
        ) {
            val intent = Intent(context, StudyRoomActivity::class.java)
            intent.putExtra("type", TYPE_COMPREHENSIVE)
            intent.putExtra("floorId", floorId)
            intent.putExtra("roomId", roomId)
            intent.putExtra("fromMain", isFromMain)
            intent.putExtra("seats", seats)
            seatId?.let {
                intent.putExtra("seatId", seatId)
            }
            context.startActivity(intent)
        }

        /**
         * Of the three launchers, this is the only one that puts TYPE_SPECIAL and
         * constraintWhiteMode into the intent.
         */
        fun startThemeRoom(
            context: Context,
            floorId: Int,
            roomId: Int,
            seatId: Int?,
            themeId: Int,
            isFromMain: Boolean,
            constraintWhiteMode: Boolean,
        ) {
            val intent = Intent(context, StudyRoomActivity::class.java)
            intent.putExtra("type", TYPE_SPECIAL)
            intent.putExtra("floorId", floorId)
            intent.putExtra("roomId", roomId)
            intent.putExtra("themeId", themeId)
            intent.putExtra("fromMain", isFromMain)
            intent.putExtra("constraintWhiteMode", constraintWhiteMode)
            seatId?.let {
                intent.putExtra("seatId", seatId)
            }
            context.startActivity(intent)
        }
    }


    /**
     * Re-registers the auto-stop listener each time the page becomes visible, because
     * onBackPressed clears all focus-helper listeners. Seat data and the unread count are
     * refreshed on every resume, not only at creation.
     */
    override fun onResume() {
        super.onResume()
        StudyFocusHelper2.getInstance().setOnAutoStopFocusListener(autoStopListener)
        // 每次页面可见时刷新教室座位数据
        viewModel.getStudyRoomData(floorId, roomId, context = this)
        // 刷新纸条未读数
        ConversationHelper.getInstance().notifyUnreadCount()
    }


    private var floorName = "综合楼"

    /**
     * Registered in initView for the stop action below and unregistered in onDestroy, so both
     * calls must stay paired.
     */
    private val notificationReceiver = NotificationReceiver()
    private val stopIntentFilter = IntentFilter("com.solnevik.schedule.stop_study")
    /**
     * The state refresh and the seat reload run only in the dialog's confirm callback, so the grid
     * keeps the old seat until the user closes the stop summary.
     */
    private val autoStopListener = object : StudyFocusHelper2.AutoStopListener {
        override fun onAutoStop(stopType: Int, stopResp: StudyStopResp) {
            super.onAutoStop(stopType, stopResp)
            StudyStopDialogHelper.showStopDialog(this@StudyRoomActivity, stopResp, stopType) {
                refreshStudyState()
                // 弹框确定后再加载自习室座位数据
                viewModel.getStudyRoomData(floorId, roomId, context = this@StudyRoomActivity)
            }
        }
    }

    private var studyText: String = ""
    private var studyTime: Int = 0
    private var fromType: Int = 1//1主线内容，其余为待办内容
    /**
     * Used only as a scroll position, and only when the intent carried "otherSeatId"; the 0
     * default is never scrolled to by itself.
     */
    private var otherSeatId = 0
    private var mode: Int = 0
    private val seatAdapter = StudyRoomAdapter()
    /**
     * Built lazily, so rootRoom is wrapped on first use, which is the first load-state emission.
     */
    private val stateView by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_white_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.rootRoom)
    }
    /**
     * Shows loading, fetches the user's self-study log on Dispatchers.IO, and dismisses loading on
     * every path, including the exception handler. A successful response with null data dismisses
     * loading and does nothing else; a failed one shows its msg as a toast.
     */
    private fun fetchUserStudyScene(userId: Int) {
        showLoading()
        launchWithLifecycleDefaults(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            dismissLoading()
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSelfStudyLogInfo(userId)
            }
            dismissLoading()
            if (resp.isSuccessful) {
                resp.data?.let {
                    OtherStudyFocusActivity.launch(this@StudyRoomActivity, it)
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * Room code is "B1" for comprehensive rooms, "B3" for special ones, and empty for any other
     * type. updateStudyState builds the same CollectRoomBean, so both mappings must change
     * together.
     */
    private fun applyTheme() {
        binding.headerView.showTheme(themeId)
        binding.bottomBar.showTheme(
            themeId,
            CollectRoomBean(
                when (roomType) {
                    TYPE_COMPREHENSIVE -> "B1"
                    TYPE_SPECIAL -> "B3"
                    else -> ""
                },
                floorId,
                "",
                roomId = roomId
            )
        )
    }

    /**
     * EventBus and the broadcast receiver are registered first, before anything can trigger a
     * stop. readIntentExtras must precede the tracker call because it sets floorName. The seat
     * list is set up before checkStudyRestore may start a study.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        registerReceiver(notificationReceiver, stopIntentFilter)
        readIntentExtras()
        EventTracker.reportZxsIm(floorName)
        setupSeatList()
        checkStudyRestore()
    }

    override fun initData() {
        LiveDataBus.get().with("showBackgroundComplex").observe(this, Observer {
            VideoCapturePopup().showPopup()
        })
        // A null emission is ignored. Otherwise the adapter's list is replaced and fully redrawn,
        // and the seat id is used directly as the adapter position to scroll to.
        viewModel.seatListLiveData.observe(this, Observer {
            seatAdapter.seats.clear()
            seatAdapter.seats.addAll(it ?: return@Observer)
            seatAdapter.notifyDataSetChanged()
            //添加完后滚动到选中的位置
            if (seatId != -1) {
                binding.seatList.smoothScrollToPosition(seatId)
            } else {
                bottomClick(it)
            }
        })
        viewModel.studyRoomLiveData.observe(this, Observer {
            showRoomInfoData(it ?: return@Observer)
        })
        // Only the three listed states change the state view. The retry button on the error layout
        // repeats the same room-data request with the current floorId and roomId.
        viewModel.loadStateLiveData.observe(this, Observer {
            when (it) {
                MultiStudyRoomHelper.LoadState.LOADING -> {
                    stateView.showLoading()
                }
                MultiStudyRoomHelper.LoadState.DISMISS -> {
                    stateView.showContent()
                }
                MultiStudyRoomHelper.LoadState.ERROR -> {
                    stateView.showError().setOnViewClickListener(R.id.retry_tv) {
                        viewModel.getStudyRoomData(floorId, roomId, context = this)
                    }
                }
                else -> {
                }
            }
        })

        // The emitted value is a "|"-separated pair of seat indexes, parsed by applyWishSeats.
        viewModel.randomSeatPairLiveData.observe(this, Observer {
            applyWishSeats(it)
        })

        // Both seat outcomes use onSeatChanged; the flag tells it whether the user sat down (true)
        // or left (false).
        viewModel.seatSelectedLiveData.observe(this, Observer {
            onSeatChanged(it ?: return@Observer, true)
        })
        viewModel.unseatedLiveData.observe(this, Observer {
            onSeatChanged(it ?: return@Observer, false)
        })

        // 停止学习结果
        viewModel.studyStopLiveData.observe(this, Observer {
            // The focus service is stopped before the null check, so a null emission stops the
            // service and returns before resetAll runs.
            StudyFocusManager.instance.stopService(this)
            //showDialog为false时不显示结算弹框
            if ((it ?: return@Observer).showDialog) {
                // With showDialog true, the summary dialog appears only while studyStatus is in
                // 1..3.
                if (viewModel.studyStatus in 1..3) {
                    showStopDialog(it)
                }
            } else {
                if (viewModel.studyStatus in 1..3) {
                    // Without a dialog, one finish event is posted and the page closes. For
                    // example, fromMain true with fromType 2 posts FinishTodoStudyEvent, and
                    // fromMain false always posts FinishStudyEvent.
                    if (fromMain) {
                        if (fromType == 1) {
                            FinishMainStudyEvent(it)
                                .postEvent()
                        } else {
                            FinishTodoStudyEvent(it).postEvent()
                        }
                    } else {
                        FinishStudyEvent(it).postEvent()
                    }
                    finish()
                }
            }
            StudyFocusHelper2.getInstance().resetAll()
        })

        // 开始学习结果
        viewModel.startResultLiveData.observe(this, Observer {
            // A successful start launches the focus service and then moves straight to the focus
            // page.
            StudyFocusManager.instance.startService(this)
            openFocusPage()
        })
        viewModel.seatOccupiedLiveData.observe(this, Observer {
            ShareDialog6(this, floorId, roomId, "教室页面").show()
        })

        // Stores the pattern flag and, when it is set, jumps to the focus page only if studyStatus
        // is in 1..3 and the user is self-studying. The bottom bar is updated on every emission.
        viewModel.studyPatternLiveData.observe(this, Observer {
            autoMove = it
            if (autoMove) {
                if (viewModel.studyStatus in 1..3 && viewModel.selfStudying) {
                    openFocusPage()
                }
            }
            updateStudyState(viewModel.selfStudying)
        })

        // 自习室被解散或被移出
        viewModel.errorCodeLiveData.observe(this, Observer {
            // Codes 20016 and 20017 get the second message; any other code gets the first. The
            // list-refresh event is posted before the dialog appears, whatever the code.
            val message = if (it != 20016 && it != 20017) {
                "当前自习室已被室长解散"
            } else {
                "你已被室长移出自习室"
            }
            UpdateSpecialClassroomListEvent().postEvent()
            AlertCommonDialog(
                this,
                message,
                "知道了",
                sureClick = {
                    if (ActivityUtils.isActivityExistsInStack(SpecialStudyRoomActivity::class.java)) {
                        ActivityUtils.finishActivity(SpecialRoomDetailActivity::class.java)
                        finish()
                    } else {
                        SpecialStudyRoomActivity.start(this, floorId)
                        EventLogger.logUiLaunch("专属楼", "专属楼教室页")
                        ActivityUtils.finishActivity(SpecialRoomDetailActivity::class.java)
                        finish()
                    }
                },
                cancelable = false
            ).show()
        })

        // 事件：未读数更新
        LiveDataBus.get().with("unread_number").observe(this, Observer {
            // The channel's value is cast to Int before it is shown as the unread count.
            binding.bottomBar.showPaper(it as Int)
        })
        // 事件：EVENT_FOCUS_STOP
        LiveDataBus.get().with("EVENT_FOCUS_STOP").observe(this, Observer {
            refreshStudyState()
            // The stop summary waits 1000 ms after the state refresh and is skipped if the page is
            // finishing by then; the value is cast to StudyStopResp.
            Handler().postDelayed({
                if (!isFinishing) {
                    showStopDialog(it as StudyStopResp)
                }
            }, 1000)
        })
        // These first requests run only after every observer above is attached.
        viewModel.initSeats(roomType)
        viewModel.getMyStudyInfo(this)
        viewModel.startRandomSeatPicker()
    }

    override fun initListener() {
        binding.headerView.setAction(object : IStudyRoomTopViewAction {
            override fun onBackClick() {
                onBackPressed()
            }
        })


        // 座位点击回调
        seatAdapter.setOnSeatActionListener(object : StudyRoomAdapter.OnSeatActionListener {
            // The id passed here is a user id, used to fetch and open that user's study scene.
            override fun onAvatarClick(id: Int) {
                EventLogger.logUiClick("自习人物", getRoomName())
                fetchUserStudyScene(id)
            }

            override fun onNameClick(id: Int) {
                EventTracker.reportZxsUse()
                EventTracker.reportZxsTaText(floorName)
                EventTracker.reportZxsTaHome("教室页面")
                EventLogger.logUiLaunch("个人主页", "自习室")
                UserInfoActivity.startForUser(this@StudyRoomActivity, id)
            }

            override fun onAddClick(index: Int) {
                EventLogger.logUiClick("自习人物", getRoomName())
                // Statuses 1, 2 and 3 go to the running focus page; any other status opens the
                // focus plan.
                when (viewModel.studyStatus) {
                    1, 2, 3 -> {
                        //正在学习，跳转到学习页面
                        openFocusPage()
                    }

                    else -> {
                        openFocusPlanForSeat(index)
                    }

                }
            }

            // Only asks the view model to seat the user; the outcome arrives through
            // seatSelectedLiveData or the occupied or error observers.
            override fun onItemClick(seatId: Int) {
                AppPrefs.setStudyFrom("空座位")
                EventTracker.reportZxsKong(floorName)
                viewModel.seatSelfStudy(this@StudyRoomActivity, seatId, floorId, roomId, roomType)
            }
        })

        binding.bottomBar.setAction(object : IStudyRoomBottomViewAction {
            override fun onPaperClick() {
                EventTracker.reportZxsZt()
                EventTracker.reportXztIcon(if (roomType == TYPE_COMPREHENSIVE) "综合教室内" else "专属教室内")
                ScripConversationActivity.start(this@StudyRoomActivity)
            }

            override fun onStudyClick() {
                AppPrefs.setStudyFrom("一键自习")
                EventLogger.logUiClick("一键自习", if (roomType == TYPE_COMPREHENSIVE) "综合楼教室内" else "专属楼教室内")
                requestStartStudy()
            }

            override fun onLocClick() {
                EventTracker.reportZxsDww()
                // Rescans the adapter's current seats, so it finds the user's seat even after
                // local changes from updateSeatState.
                bottomClick(seatAdapter.seats)
            }

            override fun onStopStudyClick() {
                EventTracker.reportZxsJsCj()
                // true asks confirmStop to reload room data after finishing, unlike the back-press
                // path, which passes false.
                confirmStop(true)
            }

            override fun onStarClick() {
                EventTracker.reportZxsXyCk()
                EventLogger.logUiLaunch(
                    "秘密星球",
                    if (roomType == TYPE_COMPREHENSIVE) "综合楼教室内" else "专属楼教室内"
                )
                WishShowActivity.start(
                    this@StudyRoomActivity,
                    SceneDataHelper.instance.totalNumber,
                    floorId
                )
            }
        })
    }

    /**
     * Collects seats flagged isMyself and uses the first one. For example, if that seat has seatId
     * 7, viewModel.seatId becomes 7, the grid scrolls to position 7, and the bottom bar shows the
     * seated state. With no own seat, it scrolls to otherSeatId only if the intent carried it.
     */
    private fun bottomClick(it: List<SeatData>) {
        val mySelfList = ArrayList<SeatData>()
        it.forEach {
            if (it.isMyself) {
                mySelfList.add(it)
            }
        }
        val isMy = mySelfList.isNotEmpty()
        if (isMy) {
            mySelfList[0].also {
                viewModel.seatId = it.seatId
                binding.seatList.smoothScrollToPosition(it.seatId)
            }
        } else {
            intent.run {
                if (hasExtra("otherSeatId")) {
                    binding.seatList.smoothScrollToPosition(otherSeatId)
                }
            }
        }
        updateStudyState(isMy)
    }

    /**
     * Clears selfStudying and shows the not-seated bar at once, then asks the view model to reload
     * the user's study info.
     */
    private fun refreshStudyState() {
        viewModel.selfStudying = false
        viewModel.getMyStudyInfo(this)
        updateStudyState(false)
    }

    private fun updateStudyState(isMy: Boolean) {
        binding.bottomBar.showStudyState(
            isMy,
            themeId,
            CollectRoomBean(
                when (roomType) {
                    TYPE_COMPREHENSIVE -> "B1"
                    TYPE_SPECIAL -> "B3"
                    else -> ""
                },
                floorId,
                "",
                roomId = roomId
            )
        )
    }

    /**
     * Fields guarded by hasExtra keep their initial values when the extra is absent; the others
     * fall back to the getIntExtra and getBooleanExtra defaults. applyTheme is called last because
     * it needs themeId, roomType, floorId and roomId.
     */
    private fun readIntentExtras() {
        roomType = intent.getIntExtra("type", TYPE_COMPREHENSIVE)
        mode = intent.getIntExtra("mode", 0)
        constraintWhiteMode = intent?.getBooleanExtra("constraintWhiteMode", false) ?: false
        floorId = intent.getIntExtra("floorId", -1)
        roomId = intent.getIntExtra("roomId", -1)
        fromMain = intent.getBooleanExtra("fromMain", false)
        if (intent.hasExtra("seatId")) {
            seatId = intent.getIntExtra("seatId", -1)
        }
        if (intent.hasExtra("themeId")) {
            themeId = intent.getIntExtra("themeId", 0)
        }
        if (intent.hasExtra("studyText")) {
            studyText = intent.getStringExtra("studyText") ?: ""
        }
        if (intent.hasExtra("studyTime")) {
            studyTime = intent.getIntExtra("studyTime", 0)
        }
        if (intent.hasExtra("otherSeatId")) {
            otherSeatId = intent.getIntExtra("otherSeatId", 0)
        }
        fromType = intent.getIntExtra("fromType", 1)
        seatAdapter.selectedPosition = themeId
        floorName = if (roomType == TYPE_COMPREHENSIVE) "综合楼" else "专属自习楼"
        if (roomType == TYPE_COMPREHENSIVE) {
            EventLogger.logUiLaunch("综合楼教室页", EventLogger.mainTitle)
        }
        applyTheme()
    }

    /**
     * When InviteState holds a team work, a study is started right away. Because this runs from
     * initView and from onNewIntent, a new intent delivered to an existing instance checks again.
     */
    private fun checkStudyRestore() {
        //判断是否是邀请回来的
        if (InviteState.getInstanceLazy().teamWork != null) {
            requestStartStudy()
        }
    }

    /**
     * A null id becomes an empty string. When the dialog's callback runs, studyStatus is set to
     * 100, which lies outside 1..3, so the status checks elsewhere stop treating the user as
     * studying.
     */
    private fun showStopDialog(studyStopResp: StudyStopResp) {
        FocusSuccessDialog(
            this,
            studyStopResp.actualSelfStudyTime,
            studyStopResp.moreThan,
            studyStopResp.selfStudyPaiNum,
            change = studyStopResp.change,
            subjectName = studyStopResp.content,
            studyId = studyStopResp.id ?: ""
        ) { viewModel.studyStatus = 100 }.show()
    }

    // 停止学习确认
    private fun confirmStop(refreshRoomData: Boolean) {
        // Does nothing without user data. When the overtime notice has fired, or the helper's
        // pattern is 2, the user confirms in FinishStudyDialog and the study finishes directly;
        // otherwise requestStopStudy asks the focus helper first.
        if (viewModel.userData != null) {
            val focusHelper = StudyFocusHelper2.getInstance()
            if (focusHelper.isOvertimeNotified || focusHelper.userData?.pattern == 2) {
                FinishStudyDialog(
                    this@StudyRoomActivity,
                    {
                        viewModel.finishStudy(this, refreshRoomData)
                    }
                ).show()
            } else {
                requestStopStudy(refreshRoomData)
            }
        }
    }

    /**
     * Marks the two parsed indexes, clears the pair stored in the view model, then stores the new
     * pair; -1 on either side skips that step. For example, "3|10" with a stored pair of 5 and -1
     * marks seats 3 and 10, clears seat 5, and stores 3 and 10. Any parse or index failure is
     * caught and printed, and the stored pair stays as it was.
     */
    private fun applyWishSeats(wishPos: String) {
        try {
            wishPos.split("|").takeIf { it.isNotEmpty() }?.let { pos ->
                val duration = pos[0].toInt()
                val period = pos[1].toInt()
                if (duration != -1) {
                    seatAdapter.seats[duration].isShowWish = true
                    seatAdapter.notifyItemChanged(duration)
                }

                if (period != -1) {
                    seatAdapter.seats[period].isShowWish = true
                    seatAdapter.notifyItemChanged(period)
                }

                if (viewModel.studyDuration != -1) {
                    seatAdapter.seats[viewModel.studyDuration].isShowWish = false
                    seatAdapter.notifyItemChanged(viewModel.studyDuration)
                }

                if (viewModel.studyPeriod != -1) {
                    seatAdapter.seats[viewModel.studyPeriod].isShowWish = false
                    seatAdapter.notifyItemChanged(viewModel.studyPeriod)
                }


                viewModel.studyDuration = duration
                viewModel.studyPeriod = period
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun requestStartStudy() {
        EventTracker.reportZxsjzxCk()
        viewModel.autoSelfStudy(this, floorId, roomId)
    }

    /**
     * All item animations are zeroed and change animations are turned off, so the
     * notifyItemChanged calls from seat and wish updates redraw in place. The cast holds for
     * RecyclerView's default DefaultItemAnimator, which is a SimpleItemAnimator.
     */
    private fun setupSeatList() {
        val seatList = binding.seatList
        seatList.layoutManager = FixedGridLayoutManager()
        seatList.adapter = seatAdapter
        seatList.itemAnimator?.changeDuration = 0
        seatList.itemAnimator?.addDuration = 0
        seatList.itemAnimator?.moveDuration = 0
        seatList.itemAnimator?.removeDuration = 0
        (seatList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
    private fun getRoomName(): String {
        return if (roomType == TYPE_COMPREHENSIVE) "综合楼教室" else "专属楼教室"
    }

    private fun requestStopStudy(refreshRoomData: Boolean) {
        // Shows loading and asks the focus helper to try finishing with the user id and studied
        // time. The callback acts only when force is true: TryFinishDialog shows moreThan followed
        // by "%", and either button dismisses loading, while confirming also finishes with the
        // chosen reason.
        viewModel.userData?.let { userData ->
            showLoading()
            val focusHelper = StudyFocusHelper2.getInstance()
            focusHelper.tryFinishWithSelfStudy(this, userData.id, focusHelper.getStudiedTime()) { force, stopResp ->
                if (force) {
                    TryFinishDialog(
                        this,
                        "${stopResp?.moreThan}%",
                        stopResp?.text ?: "",
                        { reason ->
                            viewModel.finishStudy(this, refreshRoomData, reason)
                            dismissLoading()
                        },
                        {
                            dismissLoading()
                        },
                    ).show()
                }
            }
        }
    }

    private fun getRoomPageName(): String {
        return if (roomType == TYPE_COMPREHENSIVE) "综合楼教室页" else "专属楼教室页"
    }

    private fun showRoomInfoData(it: StudyRoomResp) {
        binding.headerView.setRestNumber(it.restCount)
        binding.headerView.setStudyNumber(it.learningCount)
        binding.headerView.setTitleName(it.floorName, roomId)
    }

    // 入座或离座后更新座位，入座时进入专注计划
    private fun onSeatChanged(seatId: Int, isSeat: Boolean) {
        // Sitting down opens the focus plan with the intent's mode, while openFocusPlanForSeat
        // always passes 0.
        if (isSeat) {
            EventLogger.logUiLaunch("专注计划页", getRoomPageName())
            FocusPlanActivity.start(
                context = this,
                target = studyText,
                targetTime = studyTime,
                from = floorName,
                mode = mode,
                floorId = floorId,
                roomId = roomId,
                constraintWhiteMode = constraintWhiteMode,
            )
        }
        updateSeatState(seatId, isSeat)
    }

    private fun updateSeatState(seatId: Int, isSeat: Boolean) {
        // Seat ids outside the adapter's range are ignored. With no logged-in user, the entry is
        // left unchanged but still redrawn, and the bar is still updated.
        if (seatId > seatAdapter.seats.size - 1 || seatId < 0) {
            return
        }
        UserManager.user?.let {
            seatAdapter.seats[seatId] = if (isSeat) {
                SeatData(
                    it.headimgurl,
                    true,
                    true,
                    it.nickName,
                    it.sex,
                    it.id,
                    false,
                    "",
                    seatId,
                    isVip = UserManager.user?.isVip == true,
                    preview = viewModel.userData?.preview
                )
            } else {
                // Leaving clears the view model's seat id and replaces the seat with an empty
                // SeatData that keeps only the user's preview.
                viewModel.seatId = -1
                SeatData(
                    preview = viewModel.userData?.preview
                )
            }

        }

        seatAdapter.notifyItemChanged(seatId)
        updateStudyState(isSeat)
    }

    //进入专注计划
    fun openFocusPlanForSeat(seatId: Int) {
        EventLogger.logUiLaunch("专注计划页", getRoomPageName())
        FocusPlanActivity.start(
            context = this,
            target = studyText,
            targetTime = studyTime,
            from = floorName,
            mode = 0,
            floorId = floorId,
            roomId = roomId,
            constraintWhiteMode = constraintWhiteMode,
        )
    }

    //进入学习页面
    private fun openFocusPage() {
        // EventLogger's study mode and course name are set before the focus page starts, so that
        // page sees this room's labels. The pattern falls back to 0 when user data is missing.
        if (roomType == TYPE_COMPREHENSIVE) {
            EventLogger.studyMode = "综合楼教室"
            EventLogger.courseName = "综合楼"
        } else {
            EventLogger.studyMode = "专属楼教室"
            EventLogger.courseName = "专属楼"
        }
        StudyFocusActivity.startStudy(
            this,
            viewModel.userData?.pattern ?: 0,
            floorName,
            constraintWhiteMode,
            floorId,
            roomId
        )
    }

    override fun finish() {
        super.finish()
        // Replaces the exit animation with a slide to the right and no enter animation.
        overridePendingTransition(0, R.anim.right_out)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopStudyEvent(data: StudyStopResp) {
        refreshStudyState()
        // The seat the stop freed.
        viewModel.getStudyRoomData(floorId, roomId, context = this)
        if (!isFinishing) {
            showStopDialog(data)
        }
    }

    // 处理通知栏停止学习事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishStudy(event: NotificationFinishStudyEvent) {
        // Acts only when a StudyRoomActivity is the top activity, so a notification stop asks for
        // confirmation only while the room page is in front.
        val currentActivity = ActivityUtils.getTopActivity()
        if (currentActivity is StudyRoomActivity) {
            EventTracker.reportZxsJsCj()
            confirmStop(true)
        }
    }

    override fun onBackPressed() {
        // While studying, back asks to stop and does not reload room data. Otherwise the invite
        // team work and all focus-helper listeners are cleared before leaving; onResume registers
        // the auto-stop listener again if the page returns.
        if (viewModel.selfStudying) {
            //学习中，弹出确认停止学习的弹框
            confirmStop(false)
        } else {
            InviteState.getInstanceLazy().clearTeamWork()
            StudyFocusHelper2.getInstance().clearAllListener()
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations made in initView.
        unregisterReceiver(notificationReceiver)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudyStateUpdate(event: OnStudyStateUpdateEvent) {
        // A study start only reloads the user's info; a stop also clears selfStudying and resets
        // the bottom bar.
        if (event.isStudy) {
            viewModel.getMyStudyInfo(this)
        } else {
            refreshStudyState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishStudyEvent(event: FinishStudyEvent) {
            refreshStudyState()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Extras are not read again here, so the fields keep the values from the first intent;
        // only the invite check runs.
        checkStudyRestore()
    }
}
