package com.solnevik.schedule.activities

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.dialog.AlertCommonDialog
import app.dialog.NotificationGuideDialog
import app.dialog.StrictFocusNoticeDialog
import app.dialog.FocusPlanTodoDialog
import app.dialog.AppListDialog
import app.format.replaceParams
import app.format.launchWithLifecycle as launchOnLifecycle
import app.format.loadImage
import app.config.PageHelper
import app.push.InstalledAppsHelper
import app.push.EventLogger
import app.push.EventTracker
import app.push.LogUtil
import app.push.ToastHelper
import com.solnevik.schedule.helpers.UserHelper
import com.solnevik.schedule.helpers.room.DataBaseHelper
import app.permission.notice.StoragePermissionHandler
import app.study.focus.StudyFocusManager
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.videoCapture.ComplexVideoService
import com.solnevik.schedule.activities.videoCapture.StudyVideoCaptureActivity
import com.solnevik.schedule.beans.common.ComplexVideoParams
import com.solnevik.schedule.beans.database.TemporaryVideoEntity
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.beans.event.RefreshTodoListEvent
import com.solnevik.schedule.beans.event.partner.SyncHomeTodoEvent
import com.solnevik.schedule.beans.item.AppInfoItem
import com.solnevik.schedule.beans.item.HistoryClassNameItemBean
import com.solnevik.schedule.databinding.ActivityFocusPlanBinding
import com.solnevik.schedule.viewmodel.FocusPlanViewModel
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.widgets.ruler.BaseScaleView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ShadowUtils
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.format.dp
import t.ext.dpToPxFloat
import t.ext.getActivity
import t.ext.gone
import t.ext.invisible
import t.ext.setClickDebounced
import t.ext.visible

/**
 * The class is open so subclasses can override updateVipTag and normalStudyTodo, the two open
 * members here.
 */
open class FocusPlanActivity : NiceActivity<ActivityFocusPlanBinding>() {

    private val mPageHelper by lazy { PageHelper(this) }
    /**
     * This one adapter backs the history chip list, and every delete-mode toggle rebinds it with
     * notifyDataSetChanged so the chips redraw in the new mode.
     */
    internal val mAdapter = MultiTypeAdapter()
    private val mDataHelper by lazy { InstalledAppsHelper() }
    val mViewModel by lazy { FocusPlanViewModel() }
    private val mHistoryAdapterFactory by lazy { HistoryAdapterFactory(this)() }
    private val mHelpDialog by lazy { NotificationGuideDialog(this, 6) }
    internal val mReleaseDialog by lazy { RegenerateDialogProvider(this)() }
    private val mPermissionTipDialog by lazy { StrictFocusNoticeDialog(this, 1) { } }
    private val mAppListDialog by lazy { StrictFocusNoticeDialog(this, 2) { } }
    /**
     * Shown from the white-list button once mViewModel.checkPermissions passes, and after the
     * installed-apps permission is fully granted in onPermissionRequired.
     */
    private val mPermissionDialog by lazy { AppListDialog(this) }
    private var mTodoDialog: FocusPlanTodoDialog? = null
    private var mGestureDetector: GestureDetector? = null

    // 临时视频
    internal var mTemporaryVideo: TemporaryVideoEntity? = null
    private var mFocusAnimator: AnimatorSet? = null
    private var mTodoHintText: String = ""

    /**
     * Reused on every ACTION_DOWN in delete mode so hit-testing the history list allocates nothing
     * per touch.
     */
    private val mVisibleRect by lazy { Rect() }

    companion object Launcher {

        const val MALL_NEW_TIPS = "上新装扮了，来逛逛吧～"
        const val CHANGE_CLOTHES_TIPS = "换件衣服，开始自习吧～"
        const val PARAM_TARGET = "param_target"
        const val PARAM_TARGET_TIME = "param_target_time"
        const val PARAM_TARGET_FROM = "param_target_from"
        const val PARAM_MODE = "param_mode"
        const val PARAM_IS_REPLAN = "param_is_replan"
        const val PARAM_FORCE_WHITE_LIST = "param_force_white_list"
        const val ROOM_ID = "room_id"
        const val FLOOR_ID = "floor_id"

        /**
         * targetTime defaults to 25 and target to an empty string; every argument is put into the
         * intent under the Launcher keys, and applyRouteParams later reads them back from the view
         * model's map.
         */
        fun start(
            context: Context, target: String? = "", targetTime: Int? = 25, from: String, mode: Int, floorId: Int, roomId: Int,
            isRePlan: Boolean? = false, constraintWhiteMode: Boolean = false, onCancel: (() -> Unit)? = null
        ) {
            app.result.ActivityStarter.from(context, FocusPlanActivity::class.java).apply {
                putExtra(PARAM_TARGET, target)
                putExtra(PARAM_TARGET_TIME, targetTime)
                putExtra(PARAM_TARGET_FROM, from)
                putExtra(PARAM_MODE, mode)
                putExtra(PARAM_IS_REPLAN, isRePlan)
                putExtra(FLOOR_ID, floorId)
                putExtra(ROOM_ID, roomId)
                putExtra(PARAM_FORCE_WHITE_LIST, constraintWhiteMode)
            }.apply {
                // The result callback only checks for a null data intent, and in that case it runs
                // onCancel; any non-null result is ignored here.
                startActivityForResult(100) { _, _, data ->
                    if (data == null) {
                        onCancel?.invoke()
                    }
                }
            }
        }

    }

    override fun initView() {
        // init eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        requestInitialPermissions()
        initBackgroundShadow()
        initHistoryList()
        initTabs()
        initGestureDetector()
        // 玩家头像
        binding.userPictureImage.loadImage(UserHelper.getUser()?.preview)

        mPageHelper.setOnUserChanged {
            binding.userPictureImage.loadImage(UserHelper.getUser()?.preview)
        }
        getSelfStudyNoteIsRead()
        //跳到商城页
        binding.toolbar.dressStoreImage.setClickDebounced {
            EventTracker.reportZxsDkShareExchange()
            hideTips()
            //埋点
            EventLogger.logUiLaunch("装扮商城", "专注计划页")
            DressStoreActivity.Launcher.startWithType(this)

        }
        binding.userPictureImage.setClickDebounced {
            hideTips()
            //埋点
            EventLogger.logUiLaunch("装扮商城", "专注计划页")
            DressStoreActivity.Launcher.startWithType(this)
        }

        // post runs after layout, when the avatar has a real height. The scroll view's top margin
        // becomes that height minus 5 dp, so a 60 dp avatar gives a 55 dp margin and the content
        // overlaps the avatar by 5 dp.
        binding.userPictureImage.post {
            (binding.scrollView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = binding.userPictureImage.height - 5.dp
                binding.scrollView.layoutParams = this
            }

        }
    }

    /**
     * Fetches the mall red-dot state on IO; the empty CoroutineExceptionHandler swallows any
     * exception, so a throwing fetch shows no tip at all, while a non-successful response still
     * falls back to the change-clothes tip.
     */
    private fun getSelfStudyNoteIsRead() {
        launchOnLifecycle(CoroutineExceptionHandler { _, _ -> }) {
            val resp =
                withContext(Dispatchers.IO) { SelfStudyNoteFetchTask().execute() }
            if (resp.isSuccessful()) {
                val mineRedResp = resp.data
                // A mall red dot always shows the new-items tip and the tag, even if the user hid
                // tips before, because showTips resets tipsHideState to 0.
                if (mineRedResp?.mallRed == true) {
                    showTips(MALL_NEW_TIPS)
                    binding.toolbar.mallTagImage.visible()
                } else {
                    binding.toolbar.mallTagImage.invisible()
                    // tipsHideState is 1 only after hideTips ran (tapping the store icon or
                    // avatar), and it keeps the change-clothes tip from coming back on later
                    // fetches.
                    if (AppPrefs.tipsHideState != 1) {
                        showTips(CHANGE_CLOTHES_TIPS)
                    }
                }
            } else {
                if (AppPrefs.tipsHideState != 1) {
                    showTips(CHANGE_CLOTHES_TIPS)
                }
            }
        }
    }

    @Suppress("MissingSuperCall")
    override fun onBackPressed() {
        showReleaseDialog()
    }

    // 删除模式下点击历史列表以外的区域时退出删除模式
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Outside delete mode, touches pass through untouched.
        if (!mHistoryAdapterFactory.isDeleteMode) {
            return super.dispatchTouchEvent(ev)
        }
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            binding.rvTargetHistory.getGlobalVisibleRect(mVisibleRect)
            // Raw screen coordinates are compared with the list's global visible rect; left and
            // top are inclusive, right is exclusive and bottom is inclusive, so a touch on the
            // bottom edge still counts as inside.
            if (ev.rawX >= mVisibleRect.left && ev.rawX < mVisibleRect.right && ev.rawY >= mVisibleRect.top
                && ev.rawY <= mVisibleRect.bottom
            ) {
                return super.dispatchTouchEvent(ev)
            }
            // A press outside the list leaves delete mode but is still dispatched below, so the
            // tapped view also gets the touch.
            mHistoryAdapterFactory.isDeleteMode = false
            mAdapter.notifyDataSetChanged()
        }
        return super.dispatchTouchEvent(ev)
    }


    override fun onDestroy() {
        super.onDestroy()
        mFocusAnimator?.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Returning to the screen reloads the tip state and the avatar, since the user may have
     * changed outfits in the dress store.
     */
    override fun onRestart() {
        super.onRestart()
        getSelfStudyNoteIsRead()
        binding.userPictureImage.loadImage(UserHelper.getUser()?.preview)
        mPageHelper.setOnUserChanged {
            binding.userPictureImage.loadImage(UserHelper.getUser()?.preview)
        }
    }

    override fun onResume() {
        super.onResume()
        updateVipTag()
    }

    // 更新viP标识
    open fun updateVipTag() {
        // The VIP tag is shown only for a logged-in non-VIP user; with no user or a VIP user it is
        // made invisible, so it keeps its layout space.
        val user = UserHelper.getUser()
        if (user != null && !user.isVip) {
            binding.ivVipTag.visible()
        } else {
            binding.ivVipTag.invisible()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTodo(event: RefreshTodoListEvent) {
        normalStudyTodo(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTodoTips(event: SyncHomeTodoEvent) {
        startFlagAnimation()
        mTodoDialog?.let {
            updateTodoState(it.items)
        }
    }

    fun initGestureDetector() {
        // Only long press does anything here; every other callback returns false, so the detector
        // just watches the touches that the history list's item-touch listener feeds it.
        mGestureDetector =
            GestureDetector(this, object : GestureDetector.OnGestureListener {
                override fun onDown(e: MotionEvent?): Boolean {
                    return false
                }

                override fun onShowPress(e: MotionEvent?) {}
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    return false
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    return false
                }


                override fun onLongPress(e: MotionEvent?) {
                    // A long press anywhere in the history list switches every chip into delete
                    // mode.
                    mHistoryAdapterFactory.isDeleteMode = true
                    mAdapter.notifyDataSetChanged()
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    return false
                }
            })
    }


    private fun initBackgroundShadow() {
        ShadowUtils.apply(
            binding.vBg,
            ShadowUtils.Config()
                .setShadowColor(Color.parseColor("#1eCCD4F8"))
                .setShadowMaxSize(5.dp, 5.dp)
                .setShadowRadius(10f.dpToPxFloat)
        )
    }

    private fun initHistoryList() {
        mAdapter.register(HistoryClassNameItemBean::class, mHistoryAdapterFactory)
        // Items are bound once from the view model's list; later count updates only rebind with
        // notifyDataSetChanged, so the view model must change that same list object for new names
        // to appear.
        mAdapter.items = mViewModel.getHistoryClassNames()
        with(binding.rvTargetHistory) {
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                // The listener returns false so the RecyclerView and its chips still handle every
                // touch; it only feeds events to the gesture detector.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    mGestureDetector?.onTouchEvent(e)
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

                }

            })
            val myLayoutManager = ChipsLayoutManager.newBuilder(context).build()
            myLayoutManager.setScrollingEnabled(false)
            this.layoutManager =
                    myLayoutManager
            adapter = mAdapter
            // dismissDeleteFunc is a second way out of delete mode, besides the outside tap in
            // dispatchTouchEvent.
            dismissDeleteFunc = {
                mHistoryAdapterFactory.isDeleteMode = false
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun initTabs() {
        binding.ctlTab.setTabData(tabTitles)
    }

    override fun initData() {
        normalStudyTodo(true)
        // Loading updates that arrive while the activity is finishing are ignored, so no loading
        // view is shown on a closing screen.
        mViewModel.getLoading().observe(this, Observer {
            if (isFinishing) {
                return@Observer
            }
            if (it) {
               showLoading()
            } else {
                dismissLoading()
            }
        })
        mViewModel.getParamsLiveData().observe(this, Observer {
            applyRouteParams(it)
        })


        mViewModel.getClassCountLiveData().observe(this, Observer {
            // A count of exactly 0 hides the list and its divider for good, since nothing here
            // makes them visible again; null or positive counts just rebind the adapter.
            if (it != null && it == 0) {
                binding.rvTargetHistory.gone()
                binding.vHistoryLine.gone()
                return@Observer
            }
            mAdapter.notifyDataSetChanged()
        })

        mViewModel.getPermissionError().observe(this, Observer { type ->
            onPermissionRequired(type)
        })

        mViewModel.getStopped().observe(this@FocusPlanActivity, Observer {
            finish()
        })

        mViewModel.getStartRequest().observe(this@FocusPlanActivity, Observer {
            startStudyByMode(it)
        })

        // Both loads run after every observer is attached; their results come back through
        // getParamsLiveData and getClassCountLiveData.
        mViewModel.loadIntentParams(intent)
        mViewModel.loadHistoryClassNames()

    }

    @SuppressLint("WrongConstant")
    fun onPermissionRequired(permissionType: Int) {
        // Types 1 and 2 show their notice dialog only if it is not already showing. Type 3 retries
        // startStudy with the current text. Type 4 requests the installed-apps permission and
        // shows the app list dialog only when all of it is granted.
        when (permissionType) {
            1 -> if (!mAppListDialog.isShowing) mAppListDialog.show()
            2 -> if (!mPermissionTipDialog.isShowing) {
                mPermissionTipDialog.show()
            }
            3 -> {
                mViewModel.startStudy(this, binding.etContent.text.toString())
            }
            4 -> {
               XXPermissions.with(this).permission(
                   "com.android.permission.GET_INSTALLED_APPS"
                ).interceptor(StoragePermissionHandler())
                   .request(object : OnPermissionCallback {
                       override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                           super.onDenied(permissions, doNotAskAgain)
                           ToastHelper.showLongToast("筛选白名单需要授予读取应用列表权限")
                       }

                       override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                           if (allGranted) {
                               mPermissionDialog.show()
                           }
                       }
                   })
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun initListener() {
        binding.toolbar.backImage.setClickDebounced {
            hideKeyboard()
            onBackPressed()
        }
        binding.todoFlagImg.setClickDebounced {
            EventLogger.logUiClick("专注计划页-待办日历", mTodoHintText)
            mTodoDialog?.show()
        }

        binding.toolbar.titleText.setClickDebounced {
            hideKeyboard()
            val url = ("https://mobile.schedule.example:12443/class-schedule-h5/agreement/score_rule.html?av=[AV]").replaceParams()
            WebActivity.start(this, WebActivity.Builder().apply {
                setUrl(url)
                setShowTitle(false)
            })
        }
        binding.ctlTab.setOnTabSelectListener(object : com.flyco.tablayout.listener.OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The tab index is used as the mode number; onModeChanged maps 0 to 3 onto the
                // four show*Mode methods.
                onModeChanged(position)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        binding.seekBar.setOnScrollListener(object :
            BaseScaleView.OnScrollListener {
            @SuppressLint("SetTextI18n")
            override fun onScaleScroll(scale: Int) {
                // The ruler's scale value is stored directly as the plan time and shown with a
                // "min" suffix.
                mViewModel.setPlanTime(scale)
               binding.tvMinute.text = "$scale" + "min"
            }
        })
        binding.etContent.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Emptying the field drops any selected class; typed text that differs from the
                // selected class name also drops it, so a history selection holds only while the
                // text matches its name exactly.
                if (text.isNullOrEmpty()) {
                   mViewModel.selectClass(-1)
                    binding.ivClear.invisible()
                } else {
                    if (text.toString() != mViewModel.getSelectedClass()?.className)
                       mViewModel.selectClass(-1)
                    binding.ivClear.visible()
                }
                // Input is capped at 20 characters: pasting 25 characters calls setText with the
                // first 20, which runs this watcher again with length 20 and stops there.
                if (!text.isNullOrEmpty() && text.length > 20) {
                   binding.etContent.setText(text.subSequence(0, 20))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.ivClear.setClickDebounced {
            binding.etContent.setText("")
        }
        binding.btnStart.setClickDebounced {
            hideKeyboard()
            try {
                // tabTitles has four entries, so a mode outside 0 to 3 would throw here; the empty
                // catch makes the logging skip quietly and the start continues.
                EventTracker.reportStartStudy(AppPrefs.studyFrom, tabTitles[mViewModel.getMode()])
                EventLogger.studyMode = tabTitles[mViewModel.getMode()]
                EventLogger.studyMode = tabTitles[mViewModel.getMode()]
            }catch (ex:Exception) {}
            if(mViewModel.isReplan()){
                EventTracker.reportDaoshuXzjNo()
            }
            mViewModel.startStudy(this, binding.etContent.text.toString())
        }
        binding.vCountDownTab.setClickDebounced {
        }
        binding.vCountUpTab.setClickDebounced {
        }

        binding.tvWhiteList.setClickDebounced {
            hideKeyboard()
            //埋点
            EventTracker.reportZxsWhite()
            // The white-list dialog opens only when checkPermissions returns true; otherwise the
            // result depends on what the view model does, for example sending a permission error
            // type.
            if (mViewModel.checkPermissions(this)) {
                mPermissionDialog.show()
            }
        }
        binding.tvPermission.setClickDebounced {
            hideKeyboard()
            StudyPermissionSettingActivity.start(this)
        }


    }


    open fun normalStudyTodo(isInit: Boolean) {
        startFlagAnimation()
        launchOnLifecycle(
            CoroutineExceptionHandler { _, _ -> }
        ) {
            val resp = withContext(Dispatchers.IO) { NormalStudyTodoFetchTask().execute() }
            if (resp.isSuccessful()) {
                if (isInit) {
                    initTodoDialog(resp.data ?: arrayListOf())
                } else {
                    updateTodoState(resp.data ?: arrayListOf())
                    // When there is no dialog yet (the refresh came before the initial fetch
                    // succeeded), only the flag state updates.
                    mTodoDialog?.updateTodos(resp.data ?: arrayListOf())
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    private fun initTodoDialog(items: List<TodoEntity>) {
        mTodoDialog =
            FocusPlanTodoDialog(this, items) {
                //埋点
                EventLogger.logUiClick("专注计划页-待办日历-待办项")
                binding.etContent.setText(it.name)
                binding.seekBar.postDelayed({
                   binding.seekBar.setCurScale((it.timeLimit / 60 + 100) / 5)
                }, 200)
            }
        updateTodoState(items)
    }

    fun showReleaseDialog() {
        val needLogOutCommonDialog = AlertCommonDialog(
            this,
            "是否释放当前座位?",
            "释放座位",
            "继续自习", {
                mViewModel.stopStudy(this)
            }
        )
        needLogOutCommonDialog.show()
    }

    private fun applyRouteParams(params: Map<String, Any>) {
        // The map must hold all five keys with these exact types, because the non-null casts throw
        // on a missing or mistyped entry.
        val target = params[PARAM_TARGET] as String
        val targetTime = params[PARAM_TARGET_TIME] as Int
        val constraintWhiteMode = params[PARAM_FORCE_WHITE_LIST] as Boolean
        val isReplan = params[PARAM_IS_REPLAN] as Boolean
        val mode = params[PARAM_MODE] as Int
        // A replan and a normal entry each report a different tracking event.
        if (isReplan){
            EventTracker.reportDaoshuXzjEvent()
        }else{
            EventTracker.reportKcbClassCk(AppPrefs.studyFrom)
        }

        with(binding) {
            etContent.setText(target)

            // When the white list is forced, four tab views are made visible; otherwise their
            // visibility comes from the layout.
            if (constraintWhiteMode) {
                vCountDownTab.visible()
                vCountUpTab.visible()
                vWhiteTab.visible()
                vCountUpVideoTab.visible()
            }
            seekBar.postDelayed({
                seekBar.setCurScale(
                    (targetTime + 100) / 5
                )

                if (constraintWhiteMode) {
                    ctlTab.setCurrentTab(1)
                    showWhiteListMode()
                }
            }, 200)

            // Mode 3 from the route opens the video tab after the same 200 ms delay.
            if (mode == 3) {
                ctlTab.postDelayed({
                    ctlTab.setCurrentTab(3)
                    showCountUpVideoMode()
                }, 200)
            }
        }
    }

    private fun requestInitialPermissions() {
        // On API 28 and above, when the helper says the installed-apps permission applies, apps
        // load only if it is already granted; in every other case they load at once.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && InstalledAppsHelper().hasInstalledAppsPermission(App.instance) -> {
                if (ContextCompat.checkSelfPermission(
                        this,
                        "com.android.permission.GET_INSTALLED_APPS"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    loadInstalledApps()
                }
            }
            else -> loadInstalledApps()
        }
    }

    private fun loadInstalledApps() {
        // The installed-app list is read on IO only when the saved list is empty; otherwise
        // loadThirdAppList is called with null.
        if (AppPrefs.thirdPartAppList.isEmpty()) {
            launchOnLifecycle {
                val apps = withContext(Dispatchers.IO) { mDataHelper.getInstalledApps().thirdAppList }
                loadThirdAppList(apps)
            }
        } else {
            loadThirdAppList(null)
        }
    }

    internal fun startVideoService() {
        val mng = NotificationManagerCompat.from(this)
        // With notifications off, the service is not started; the help dialog is shown instead,
        // and only while the activity is not finishing.
        if (mng.areNotificationsEnabled()) {
            val params = ComplexVideoParams()
            params.needBindNotification = true
            params.originalVideoPath = mTemporaryVideo?.videoPath ?: ""
            params.musicPath = mTemporaryVideo?.musicFilePath ?: ""
            val intent = Intent(this, ComplexVideoService::class.java)
            intent.putExtra("data", params)
            // API 26 and above needs startForegroundService for a service started from here; older
            // versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }

        } else {
            getActivity()?.let {
                if (!it.isFinishing) {
                    mHelpDialog.show()
                }
            }
        }
    }

    internal fun loadThirdAppList(thirdAppList: List<AppInfoItem>?) {
        // The save task runs on IO within the activity's lifecycle scope.
        launchOnLifecycle {
            withContext(Dispatchers.IO) { SaveThirdAppListTask(thirdAppList).execute() }
        }
    }

    private fun startFlagAnimation() {
        binding.todoFlagGroup.visible()
        mFocusAnimator?.cancel()
        mFocusAnimator = AnimatorSet()
        // Both axes pulse between 1 and 0.8 together, reversing each 500 ms with no end, until
        // something cancels the set.
        val todoFlagImgScaleX = ObjectAnimator.ofFloat(binding.todoTipsFlagImg, "scaleX", 1f, 0.8f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        val todoFlagImgScaleY = ObjectAnimator.ofFloat(binding.todoTipsFlagImg, "scaleY", 1f, 0.8f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        mFocusAnimator!!.playTogether(todoFlagImgScaleX, todoFlagImgScaleY)

        mFocusAnimator?.duration = 500
        mFocusAnimator?.start()
    }


    /**
     * 根据待办项更新状态和UI。
     * @param items 待办项列表。
     */
    private fun updateTodoState(items: List<TodoEntity>) {
        if (items.isNotEmpty()) {
            val uncompletedItems = items.filter { !it.isDone }
            if (uncompletedItems.isNotEmpty()) {
                mTodoHintText = "去完成"
                binding.todoTipsFlagImg.setImageResource(R.drawable.icon_focus_todo_go_complete)
                mTodoDialog?.show()
            } else {
                mTodoHintText = "已完成"
                mFocusAnimator?.cancel()
                binding.todoTipsFlagImg.setImageResource(R.drawable.icon_focus_todo_all_complete)
            }
        } else {
            mTodoHintText = "去添加"
            binding.todoTipsFlagImg.setImageResource(R.drawable.icon_focus_todo_add)
        }
    }


    fun hideKeyboard() {
        val keyboard: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when the input method is active and the focused view is
        // attached to a window, since hideSoftInputFromWindow needs its token.
        if (keyboard.isActive) {
            if (currentFocus != null && currentFocus!!.windowToken != null) {
                keyboard.hideSoftInputFromWindow(currentFocus!!.windowToken, 2)
            }
        }
    }

    private fun startStudyByMode(mode: Int) {
        when (mode) {
            // These modes start the focus service, then wait 500 ms before dismissing loading,
            // opening StudyFocusActivity with the chosen mode and closing this screen.
            0, 1, 2, 4 -> {
                StudyFocusManager.instance.startService(this)

                //埋点
                 EventLogger.studyMode = "专注计划页"
                 EventLogger.logUiClick("开始自习", EventLogger.courseName)
                Handler(Looper.getMainLooper()).postDelayed({
                    dismissLoading()
                    LogUtil.logAlert("服务启动完成-启动activity")
                    StudyFocusActivity.Launcher.startStudy(this,
                        mode,
                        mViewModel.getTargetFrom(),
                        mViewModel.isForceWhiteList(),
                        intent?.getIntExtra("floor_id",-1)?:-1,
                        intent?.getIntExtra("room_id",-1)?:-1
                    )
                    finish()
                },500)

            }
            3 -> {
                // File.freeSpace returns 0 for a path that does not exist, so a missing video
                // directory is logged and then also gets the low-space toast.
                val freeSpaceGtGB = AppPrefs.videoDir.freeSpace
                if (!AppPrefs.videoDir.exists()){
                    EventTracker.logCustomError("${AppPrefs.videoDir.path}不存在", "学习快拍")
                }
                // The limit is 10^9 bytes; 900,000,000 free bytes shows the toast and stops, while
                // 1,000,000,000 or more goes on to video processing.
                if (freeSpaceGtGB<1000*1000*1000){
                    val txt = "当前空间不足1GB,去释放部分空间再来学习快拍吧~"
                    ToastHelper.showLongToast(txt)
                }else{
                    startVideoProcessing()
                }
            }
        }
    }

    private fun startVideoProcessing() {

        // While ComplexVideoService reports state 2, only a toast is shown and no video flow
        // starts.
        if (ComplexVideoService.getState() == 2) {
            ToastHelper.showLongToast("正在生产视频中，请稍后使用")
        } else {
            launchOnLifecycle {
                // Only the first stored temporary video counts; if one exists, the user is asked
                // through mReleaseDialog instead of going straight to capture.
                val video = withContext(Dispatchers.IO) { DataBaseHelper.instance.getTemporaryVideos()?.firstOrNull() }
                if (video != null) {
                    mTemporaryVideo = video
                    mReleaseDialog.show()
                } else {
                    openVideoCapture()
                }
            }
        }
    }



    internal fun openVideoCapture() {
        // Both paths set groupStatus and open capture with the trimmed target text; after a
        // permission request, capture opens only if every requested permission was granted.
        if (mViewModel.hasCameraAndStoragePermission(this)) {
            val courseName = binding.etContent.text.toString().trim()
            EventTracker.groupStatus = mViewModel.getTargetFrom()
            StudyVideoCaptureActivity.start(this, courseName)
        } else {
           XXPermissions.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(StoragePermissionHandler())
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        ToastHelper.showLongToast("学习快拍需要获取存储和相机权限")
                    }

                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            val courseName = binding.etContent.text.toString().trim()
                            EventTracker.groupStatus = mViewModel.getTargetFrom()
                            StudyVideoCaptureActivity.start(this@FocusPlanActivity, courseName)
                        }
                    }
                })
        }
    }

    /**
     * Index i is the title of the mode that onModeChanged(i) selects.
     */
    fun getTabTitles(): Array<String> {
        return tabTitles
    }

    private fun showTips(tips: String) {
        binding.tipsTv.visible()
        // Showing any tip resets the hidden flag, so later fetches can show the change-clothes tip
        // again.
        AppPrefs.tipsHideState = 0
        binding.tipsTv.text = tips
    }

    private fun hideTips() {
        binding.tipsTv.gone()
        // The hidden state is saved to AppPrefs, so the tip stays hidden across later fetches
        // until showTips runs again.
        AppPrefs.tipsHideState = 1
    }

    private fun showCountDownMode() {
        // Count-down (mode 0) shows the count-down group and hides the white-list group and the
        // count-up notice.
        mViewModel.setMode(0)
        binding.gpCountDown.visible()
        binding.gpWhiteList.gone()
        binding.tvCountUp.gone()
    }

    private fun showCountUpMode() {
        binding.tvCountUp.text= resources.getString(R.string.count_up_notice)
        mViewModel.setMode(2)
        // The count-down group is made invisible rather than gone here, so it keeps its space and
        // the layout does not jump when switching tabs.
        binding.gpCountDown.invisible()
        binding.gpWhiteList.gone()
        binding.tvCountUp.visible()
    }
    private fun showCountUpVideoMode() {
        binding.tvCountUp.text= resources.getString(R.string.count_video_notice)
        mViewModel.setMode(3)
        binding.gpCountDown.invisible()
        binding.gpWhiteList.gone()
        binding.tvCountUp.visible()
    }

    private fun showWhiteListMode() {
        mViewModel.setMode(1)
        binding.gpCountDown.visible()
        binding.gpWhiteList.visible()
        binding.tvCountUp.gone()
    }

    private fun showChangeClothesTip() {
      binding.tipsTv.text = "换件衣服，开始自习吧～"
    }

    private fun onModeChanged(mode: Int) {

        // Tab positions outside 0 to 3 fall through, and the mode stays unchanged.
        when (mode) {
            0 -> showCountDownMode()
            1 -> showWhiteListMode()
            2 -> showCountUpMode()
            3 -> showCountUpVideoMode()
        }
    }

    /**
     * The order must match the mode numbers in onModeChanged, since the start button and
     * getTabTitles index this array by mode.
     */
    private val tabTitles: Array<String> =
        arrayOf("倒计时", "白名单", "正计时", "学习快拍")
}
