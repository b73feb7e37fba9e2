/*
 * Drives the study scene screen: a scrollable scene whose tagged child views act as buttons, plus
 * a loading wrapper around the content. On view creation it draws the static scene data and wires
 * the click and lead-finish listeners. It then observes a study-state LiveData, loads building
 * data through SceneDataHelper, fetches the pop-up config and registers on EventBus. The loaded
 * SceneBuildingBean is the shared state. loadSelfStudyFloor replaces it and recomputes
 * studyNumber, and startSelfStudy, openBuildingRoom and applyStudyState read it. The dialog fields
 * keep the latest advert and update pop-ups so that later events can dismiss them.
 */
package com.solnevik.schedule.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.SpecialStudyRoomActivity
import com.solnevik.schedule.activities.StudyBuildingActivity
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.activities.reversal.ChallengeActivity
import com.solnevik.schedule.activities.reversal.ReturnChallengeActivity
import com.solnevik.schedule.activities.signInPark.ParkOfSignInActivityV269
import com.solnevik.schedule.activities.sleep.LiveAreaActivity
import com.solnevik.schedule.base.BaseFragment
import com.solnevik.schedule.beans.event.FinishMainStudyEvent
import com.solnevik.schedule.beans.event.OneKeyStudyEvent
import com.solnevik.schedule.beans.event.PayResultEvent
import com.solnevik.schedule.beans.event.RefreshHomePopConfigEvent
import com.solnevik.schedule.beans.event.studyRoom.UpdateCollectRoom
import com.solnevik.schedule.beans.req.BuildingData
import com.solnevik.schedule.beans.req.BuildingPos
import com.solnevik.schedule.beans.req.SceneBuildingBean
import com.solnevik.schedule.beans.resp.AppVersionResp
import com.solnevik.schedule.beans.resp.config.MainPop
import com.solnevik.schedule.databinding.FragmentSceneBinding
import app.net.common.ApiManager
import com.solnevik.schedule.widgets.scene.SceneConst
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import com.solnevik.schedule.widgets.scene.SceneDressBean
import com.solnevik.schedule.widgets.scene.SceneHolder
import com.solnevik.schedule.widgets.scene.SceneImageView
import com.solnevik.schedule.widgets.scene.SceneLeadView
import com.solnevik.schedule.widgets.scene.childviews.SceneQuickStudyView

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.config.GetConfigHelper
import app.format.launchWithLifecycle
import app.dialog.ActivitiesDialog
import app.dialog.AdvertiseDialog
import app.dialog.FocusSuccessDialog
import com.solnevik.schedule.dialogs.UpdateAppDialog
import app.prefs.AppPrefs
import lib.app.core.util.ActivitiesManager
import app.push.EventLogger
import app.push.EventTracker
import com.solnevik.schedule.helpers.MoshiHelper
import app.push.LogUtil
import app.push.PayHelper
import app.push.ToastHelper
import app.study.focus.StudyFocusManager
import app.study.focus.StudyFocusRepository
import app.study.focus.StudyCallback
import com.solnevik.schedule.beans.resp.StudyStopResp
import me.simple.ktx.registerOnCreate
import t.ext.visible
import app.push.InviteEvent
import me.simple.nsv.NiceStateView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.solnevik.schedule.activities.DressStoreActivity
import com.solnevik.schedule.activities.wish.WishShowActivity
import app.push.SplashGate

class SceneFragment : BaseFragment() {

    /**
     * Built lazily around binding.loadingContent with a loading layout and an error layout. Every
     * showLoading call here is matched by a showContent on success, on a failed response and in
     * the coroutine exception handler, so the overlay does not stay up.
     */
    private val loadingHelper by lazy {
        NiceStateView.newBuilder().registerError(R.layout.web_loading_fail).registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingContent)
    }

    /**
     * Holds the latest advert dialog. showMainPop replaces it, a successful VIP payment dismisses
     * it, and getChallengeInfo closes it before opening a challenge screen.
     */
    private var popDialog: AdvertiseDialog? = null

    private var updateDialog: UpdateAppDialog? = null

    /**
     * Set to the same dialog as updateDialog when a version update dialog is shown.
     */
    private var currentDialog: Dialog? = null

    /**
     * Fetched lazily from the application context, so reading it does not depend on the fragment
     * being attached.
     */
    private val sensorManager: SensorManager by lazy {
        Utils.getApp().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * Inflated once for each fragment instance and returned unchanged from onCreateView. The lazy
     * fields and listeners below all point at this single view tree.
     */
    val binding: FragmentSceneBinding by lazy { FragmentSceneBinding.inflate(layoutInflater) }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race between threads.
     */
    private val presenter: GetConfigHelper by lazy(LazyThreadSafetyMode.NONE) {
        GetConfigHelper(this)
    }

    /**
     * Starts at 1 and is recomputed by every successful load as the sum of the buildings' counts,
     * for example 12 + 30 = 42. It is passed to StudyRoomActivity.startStudy and written into the
     * quick-in button's extra data.
     */
    private var studyNumber = 1

    /**
     * Stays null until the first successful load. While it is null, startSelfStudy falls back to
     * quickStudy and building clicks load the data before opening anything.
     */
    private var sceneBuildingBean: SceneBuildingBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Initialises the shared scene data before the view is returned, so mainData is ready when
        // onViewCreated passes it to updateUI.
        SceneDataHelper.instance.init()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the static scene first, because the later steps look up children of mainScene by
        // tag.
        binding.mainScene.updateUI(SceneDataHelper.instance.mainData)
        // When the feature flag is set, the lead view is shown and the dress views are moved only
        // after its finish callback (see bindListeners). Otherwise they are moved here and the
        // lead-finish report is sent at once. On either path each of these runs once per view
        // creation.
        if (!AppPrefs.isDisabledFeature()) onLeadFinish()
        if (AppPrefs.isDisabledFeature()) {
            binding.leadView.visible()
            binding.leadView.bindView(binding.mainScene, binding.scrollView)
        }else{
            setupDressViews()
        }
        // Listeners and the study-state observer are attached before the first load, so results
        // from that load, or from the permission path it may start, are not missed.
        bindListeners()
        observeStudyState()
        // The first load asks for a state check, so a running session is resumed or the pattern 3
        // permission path runs. It shows no overlay of its own, because runWithLoading shows one
        // just below.
        loadSelfStudyFloor(false, null, needCheckStudyState = true)
        getHomePopConfig()
        runWithLoading()
        (activity as? MainActivity)?.pageHelper?.reload()
        // Registration delivers any pending sticky OneKeyStudyEvent to oneKeyStudy straight away.
        EventBus.getDefault().registerOnCreate(this)

        var child1: View? = null
        var child2: View? = null
        // Look up the scene children tagged 12 and 13
        for (it in binding.mainScene.children) {
            // A CONSTRAINT_STUDY match skips the break check, so the loop stops early only on the
            // DRESS_STORE child that comes after both have been found.
            if (it.tag == SceneConst.ViewType.CONSTRAINT_STUDY) {
                child1 = it
                continue
            }
            if (it.tag == SceneConst.ViewType.DRESS_STORE) {
                child2 = it
            }
            if (child1 != null && child2 != null) {
                break
            }
        }
        // On every scroll the dress store's on-screen rectangle is measured. Once its top is
        // within the scroll view's height, the dress-build exposure is reported, and only once per
        // fragment instance. If no DRESS_STORE child was found, the rectangle keeps its zero top,
        // and that passes the check.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            child2?.getGlobalVisibleRect(visibleRect)
            if (visibleRect.top <= binding.scrollView.height) {
                if (!hasShowDressPop) {
                    EventTracker.reportDressBuild()
                    hasShowDressPop = true
                }
            }
        })
        // Applies the position saved by an earlier load. The load started above finishes
        // asynchronously and only stores its config for the next time.
        restoreMainPosition()
        refreshCollectRooms()
    }

    /**
     * A single Rect reused on every scroll callback.
     */
    private val visibleRect by lazy { Rect() }

    private fun observeStudyState() {
        // Bound to the view lifecycle. It reloads without a state check, so a notification
        // never re-enters a room.
        SceneDataHelper.instance.notifyStudyState.observe(viewLifecycleOwner, Observer<Boolean> {
            // No loading overlay and no building code, so this refresh only updates the data, the
            // images and the counter.
            loadSelfStudyFloor(false, null, needCheckStudyState = false)
        })
    }

    /**
     * Scene taps go to ItemClickListener. Finishing the lead first moves the dress views into
     * oneKeyLayout and then sends the lead-finish report.
     */
    fun bindListeners() {
        binding.mainScene.setOnChildClickListener(ItemClickListener())
        binding.leadView.setOnLeadFinishListener(object : SceneLeadView.OnLeadFinishListener {
            override fun leadFinish() {
                setupDressViews()
                onLeadFinish()
            }
        })
    }

    /**
     * Per-instance guard that keeps the dress-build exposure report to a single send.
     */
    private var hasShowDressPop = false

    /**
     * Both outcomes post the same value, so each one triggers a reload.
     */
    private fun requestStudyPermission() {
        // Both callbacks use postValue, so the value can be posted from any thread and the
        // observer still runs on the main thread.
        StudyFocusRepository.instance.stopStudy(requireActivity(), true, object :
            StudyCallback<StudyStopResp> {
            override fun onError(throwable: Throwable, state: Int) {
                SceneDataHelper.instance.notifyStudyState.postValue(true)
            }

            override fun onSuccess(t: StudyStopResp?) {
                SceneDataHelper.instance.notifyStudyState.postValue(true)
            }
        })
    }

    /**
     * Reached either directly from onViewCreated or from the lead view's finish callback.
     */
    private fun onLeadFinish() {
        EventTracker.reportAutonomyIm()
    }

    /**
     * 恢复主界面的位置
     */
    private fun restoreMainPosition() {
        // Reads the JSON that loadSelfStudyFloor stored. An empty string means nothing is stored,
        // which is the case when the server sent no config. Any failure while parsing or applying
        // it is swallowed and leaves the scroll position unchanged.
        val json = AppPrefs.getMainPositionConfig()
        if (json.isNotEmpty()) {
            try {
                val jsonObject = JSON.parseObject(json)
                val buildingName = jsonObject.getString("buildingName")
                val code = jsonObject.getString("code")
                val top = jsonObject.getBoolean("top")
                applyMainPosition(BuildingPos(buildingName, code, top))
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 应用主界面位置
     */
    private fun applyMainPosition(config: BuildingPos) {
        // The code is parsed to an Int, and a null code becomes -1. A non-numeric code, or a bean
        // missing from mainData (indexOf gives -1), throws here, and restoreMainPosition's catch
        // absorbs it.
        val index =
            SceneDataHelper.instance.mainData.indexOf(SceneDressBean(config.code?.toInt() ?: -1))
        val bean = SceneDataHelper.instance.mainData[index]
        // Runs after layout and scrolls so that the scaled value (top - height) sits at the top.
        // For example, top 800, height 200 and scale 1.5 give 900.
        if (config.isTop == true) {
            binding.scrollView.post(object : Runnable {
                override fun run() {
                    val scrollView = binding.scrollView
                    scrollView.scrollTo(
                        0,
                        ((bean.top - bean.height) * binding.mainScene.scale).toInt()
                    )
                }
            })
        } else {
            // Scrolls only if a holder with that code tag exists, and subtracts 370 before
            // scaling. For example, (800 - 200 - 370) × 1.5 = 345.
            val holder = binding.mainScene.findViewWithTag<SceneHolder>(config.code?.toInt())
            holder?.let {
                it.post(object : Runnable {
                    override fun run() {
                        val scrollView = binding.scrollView
                        scrollView.scrollTo(
                            0,
                            ((bean.top - bean.height - 370) * binding.mainScene.scale).toInt()
                        )
                    }
                })
            }
        }
    }

    /**
     * Shows the loading layout, loads the activities list in the activity's lifecycle coroutine,
     * then shows the content and runs func. If the load throws, the handler only restores the
     * content, so func is skipped.
     */
    fun runWithLoading(func: (() -> Unit)? = null) {
        loadingHelper.showLoading()
        val handler = CoroutineExceptionHandler { _, _ -> loadingHelper.showContent() }
        activity?.launchWithLifecycle(handler) {
            ActivitiesManager.loadActivities()
            loadingHelper.showContent()
            func?.invoke()
        }
    }

    private fun openSignInPark() {
        EventLogger.logUiLaunch("打卡公园-今天", "自习场景")
        ParkOfSignInActivityV269.start(requireContext(), "街景页")
    }

    /**
     * Does nothing while the bean is null. It keeps the buildings whose code matches. For example,
     * codes [B1, B3, B4] with "B3" leave one entry, and its id is used. B1 opens the building page
     * with userData, and B3 opens the special room page with the optional roomId. Any other
     * matched code opens nothing, but the fade transition is still applied.
     */
    private fun openBuildingRoom(
        buildingCode: String?,
        roomId: String? = null
    ) {
        sceneBuildingBean?.run {
            val buildList = ArrayList<BuildingData>()
            buildingData.onEach {
                if (it.code == buildingCode) buildList.add(it)
            }
            if (buildList.isNotEmpty()) {
                when (buildingCode) {
                    "B1" -> {
                        StudyBuildingActivity.start(
                            activity,
                            buildList[0].id,
                            this.userData,
                            "自习场景"
                        )

                    }
                    "B3" -> {
                        EventLogger.logUiLaunch("专属楼","自习场景")
                        SpecialStudyRoomActivity.start(
                            requireActivity(),
                            buildList[0].id,
                            roomId
                        )
                    }
                }
                requireActivity().overridePendingTransition(R.anim.fade_scale_anim_in, 0)
            }
        }
    }

    /**
     * Three cases. With no data, or a user not in self study, a quick study starts. Otherwise the
     * user's current session is resumed: its floorId is compared with the building ids for B3, B1
     * and B4, and the matching screen is opened.
     */
    private fun startSelfStudy() {
        if (sceneBuildingBean == null) {
            quickStudy()
            EventTracker.reportZxsYjzxCk("一键自习")
        } else if (sceneBuildingBean?.userData == null || sceneBuildingBean?.userData?.isSelfStudy != true) {
            EventTracker.reportZxsYjzxCk("一键自习")
            quickStudy()
        } else {
            //点击我
            EventTracker.reportZxsYjzxCk("定位我")
            // Restarts the focus service only for status values 1, 2 or 3.
            if (sceneBuildingBean?.userData?.status in 1..3) {
                StudyFocusManager.instance.startService(requireActivity())
            }
            // Maps each building code to its id. A repeated code keeps the last id.
            val buildingMap = LinkedHashMap<String, Int>().apply {
                sceneBuildingBean?.buildingData
                    ?.onEach {
                        put(it.code, it.id)
                    }
            }
            // A floorId that matches none of the three ids opens no screen, but the transition
            // below still runs.
            if (buildingMap.isNotEmpty()) {
                if (sceneBuildingBean!!.userData.floorId == buildingMap["B3"]) {
                    EventLogger.logUiLaunch("专属楼教室页","自习场景")

                    StudyRoomActivity.startThemeRoom(
                        requireContext(),
                        sceneBuildingBean!!.userData.floorId,
                        sceneBuildingBean!!.userData.roomId,
                        sceneBuildingBean?.userData!!.seatId,
                        sceneBuildingBean!!.userData.topic ?: 0,
                        isFromMain = true,
                        sceneBuildingBean!!.userData.isWhiteList
                    )
                } else if (sceneBuildingBean!!.userData.floorId == buildingMap["B1"]) {
                    EventLogger.mainTitle = "自习场景"
                    StudyRoomActivity.startStudy(
                        requireContext(),
                        sceneBuildingBean!!.userData.floorId,
                        sceneBuildingBean!!.userData.roomId,
                        studyNumber,
                        true,
                        fromMain = true,
                        themeId = sceneBuildingBean!!.userData.topic ?: 0
                    )
                } else if (sceneBuildingBean!!.userData.floorId == buildingMap["B4"]) {
                    EventLogger.planName = "自习场景"
                    // A B4 session goes to the challenge screens with isKillProcess set to true.
                    getChallengeInfo(isKillProcess = true)
                }
            } else {
                // With no building list, the session is resumed as an ordinary room.
                EventLogger.mainTitle = "自习场景"
                StudyRoomActivity.startStudy(
                    requireContext(),
                    sceneBuildingBean!!.userData.floorId,
                    sceneBuildingBean!!.userData.roomId,
                    studyNumber,
                    true,
                    fromMain = true,
                    themeId = sceneBuildingBean!!.userData.topic ?: 0
                )
            }
            requireActivity().overridePendingTransition(R.anim.fade_scale_anim_in, 0)
        }
    }

    /**
     * Asks SceneDataHelper for a room. A successful response with data enters it with a study
     * number of 1. A failed response shows its message. The overlay is hidden in both cases, and
     * by the handler if the call throws.
     */
    private fun quickStudy() {
        loadingHelper.showLoading()
        val handler = CoroutineExceptionHandler { _, _ -> loadingHelper.showContent() }
        SceneDataHelper.instance.quickStudy(requireActivity(), handler) { res ->
            if (res.isSuccessful) {
                res.data?.let {
                    EventLogger.mainTitle = "一键自习"
                    StudyRoomActivity.startStudy(
                        requireContext(),
                        it.floorId,
                        it.roomId,
                        1,
                        fromMain = true
                    )
                    requireActivity().overridePendingTransition(R.anim.fade_scale_anim_in, 0)
                }
            } else ToastHelper.showLongToast(res.msg)
            loadingHelper.showContent()
        }
    }

    /**
     * Fetches the discipline home data on the IO dispatcher and hides the loading layout before
     * branching. It then opens the return-challenge screen or the thirty-day-challenge screen
     * according to taskPlan. Any other plan type only shows an upgrade toast, and isKillProcess is
     * passed through unchanged.
     */
    private fun getChallengeInfo(isKillProcess: Boolean = false) {
        loadingHelper.showLoading()
        launchWithLifecycle(
            CoroutineExceptionHandler { _, _ -> loadingHelper.showContent() }
        ) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService()
                    .getDisciplineHome()
            }
            loadingHelper.showContent()
            if (resp.isSuccessful) {
                resp.data?.let { challengeResp ->
                    if (popDialog != null && popDialog!!.isShowing) {
                        popDialog!!.dismiss()
                    }
                    if (challengeResp.taskPlan?.isReturnChallenge() == true) {
                        EventLogger.logUiLaunch("自律楼-40天自律打卡挑战","自习场景")
                        ReturnChallengeActivity.start(requireActivity(), challengeResp, isKillProcess)
                    } else if (challengeResp.taskPlan?.isThirtyDaysChallenge() == true) {
                        EventLogger.logUiLaunch("自律楼-30天自律打卡挑战","自习场景")
                        ChallengeActivity.launch(requireActivity(), challengeResp, isKillProcess)
                    } else {
                        ToastHelper.showLongToast("当前版本不支持该类型自律挑战，请升级新版")
                    }
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * Shows the cached activities list, and does nothing when the fragment is detached.
     */
    internal fun showNotice() {
        activity?.let { mActivity ->
            EventLogger.logUiLaunch("公告栏","自习场景")
            ActivitiesDialog(mActivity, ActivitiesManager.getActivities(), "自习室").show()
        }
    }

    private fun showGgPop(stamp: Long) {
        // Adds the notice pop only when no view tagged POP_GGL exists yet, so repeated loads do
        // not stack pops.
        if (binding.mainScene.findViewWithTag<View>(SceneConst.ViewType.POP_GGL) == null) {
            binding.mainScene.showGgPop()
        }
    }

    /**
     * Removes the pop and stores the current bean's activityStamp. Without a loaded bean, nothing
     * is stored.
     */
    private fun removeGgPop() {
        binding.mainScene.removeViewByTag(SceneConst.ViewType.POP_GGL)
        sceneBuildingBean?.let {
            AppPrefs.saveActivityStamp(it.activityStamp)
        }
    }

    /**
     * 加载Building数据
     * @param needShowLoading 是否展示loading
     * @param needCheckStudyState 是否检查自习状态 true:检查/进房间 false:不检查/不进房间
     */
    fun loadSelfStudyFloor(needShowLoading: Boolean, buildingCode: String?, needCheckStudyState: Boolean) {
        if (needShowLoading) loadingHelper.showLoading()
        val handler = CoroutineExceptionHandler { _, _ ->
            if (needShowLoading) loadingHelper.showContent()
        }
        // On success it replaces the shared bean, stores or clears the main-position config, and
        // hands the bean to SceneDataHelper. It then opens the requested building on the click
        // path, recomputes studyNumber, applies the study state, adds the notice pop and refreshes
        // the counter. A failed response only shows its message.
        SceneDataHelper.instance.getSelfStudyFloorData(handler, requireActivity()) {
            if (it.data != null && it.isSuccessful) {
                sceneBuildingBean = it.data
                it.data!!.mainPositionConfig?.let { config ->
                    AppPrefs.saveMainPositionConfig(
                        JSON.toJSONString(config)
                    )
                }
                // Storing an empty string makes restoreMainPosition skip restoring on the next
                // view creation.
                if (it.data!!.mainPositionConfig == null) {
                    AppPrefs.saveMainPositionConfig("")
                }
                SceneDataHelper.instance.buildingData = sceneBuildingBean
                // Only building clicks made before any data exists pass true, so the flag also
                // means "open this building once the data arrives".
                if (needShowLoading) {
                    openBuildingRoom(buildingCode)
                }
                studyNumber = 0
                sceneBuildingBean?.buildingData?.onEach { studyNumber += it.count }
                SceneDataHelper.instance.totalNumber = studyNumber
                applyStudyState(needCheckStudyState)
                showGgPop(sceneBuildingBean!!.activityStamp)
                updateStudyNumber()
            } else {
                ToastHelper.showLongToast(it.msg)
            }
            if (needShowLoading) loadingHelper.showContent()
        }
    }

    /**
     * When a state check is asked, pattern 3 takes the permission path and returns, skipping the
     * image update and room entry.
     * Every outcome of that path posts notifyStudyState, which reloads with needCheckStudyState =
     * false.
     */
    fun applyStudyState(needCheckStudyState: Boolean) {
        // Without userData, the quick-in image is shown and no room is entered.
        if (sceneBuildingBean?.userData != null) {
            if (sceneBuildingBean?.userData?.pattern == 3 && needCheckStudyState) {
                requestStudyPermission()
                return
            }
            // A sleeping user opens the live area only on a checked load. Otherwise, if the user
            // is in self study, the locate-me image is shown and the room is entered only when the
            // check was asked for, so observer-driven reloads never navigate.
            if (sceneBuildingBean?.isSleeping == true && needCheckStudyState) {
                LiveAreaActivity.start(requireContext())
            } else if (sceneBuildingBean?.userData?.isSelfStudy == true) {
                setSceneImage(R.drawable.scene_img_loc_me)
                if (needCheckStudyState)
                    startSelfStudy()
            } else {
                setSceneImage(R.drawable.scene_img_quick_in)
            }
        } else {
            setSceneImage(R.drawable.scene_img_quick_in)
        }
    }

    /**
     * Looks only inside oneKeyLayout, so before setupDressViews has moved QUICK_IN there (while
     * the lead view is showing), this does nothing. The image is also stored in the dressBean, so
     * a later bind keeps it.
     */
    private fun setSceneImage(image: Int) {
        binding.oneKeyLayout.findViewWithTag<SceneQuickStudyView>(SceneConst.ViewType.QUICK_IN)?.apply {
            val bean = dressBean?.apply {
                imageRes = image
            }
            findViewById<SceneImageView>(R.id.iv_img)
                .setImageResource(image)
            dressBean = bean
        }
    }

    /**
     * Moves the QUICK_IN and RANK holders out of mainScene into oneKeyLayout. Size and margins
     * come from each dressBean multiplied by the scene scale, for example a width of 200 × 1.5 =
     * 300. A missing holder throws and is logged, and a failure on QUICK_IN also leaves RANK
     * unmoved.
     */
    private fun setupDressViews() {
        try {
            binding.mainScene.findViewWithTag<SceneHolder>(SceneConst.ViewType.QUICK_IN).let {
                binding.mainScene.removeView(it)
                // The holder's existing FrameLayout params are changed in place and passed to
                // addView.
                val params = it.layoutParams as FrameLayout.LayoutParams
                it.dressBean?.let { dress ->
                    params.width = (dress.width * binding.mainScene.scale).toInt()
                    params.height = (dress.height * binding.mainScene.scale).toInt()
                    params.topMargin = (dress.top * binding.mainScene.scale).toInt()
                    params.leftMargin = (dress.left * binding.mainScene.scale).toInt()
                }
                binding.oneKeyLayout.addView(it, params)
            }
            binding.mainScene.findViewWithTag<SceneHolder>(SceneConst.ViewType.RANK).let {
                binding.mainScene.removeView(it)
                val params = it.layoutParams as FrameLayout.LayoutParams
                it.dressBean?.let { dress ->
                    params.width = (dress.width * binding.mainScene.scale).toInt()
                    params.height = (dress.height * binding.mainScene.scale).toInt()
                    params.topMargin = (dress.top * binding.mainScene.scale).toInt()
                    params.leftMargin = (dress.left * binding.mainScene.scale).toInt()
                }
                binding.oneKeyLayout.addView(it, params)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 更新系统按钮人数
     */
    private fun updateStudyNumber() {
        // Under the feature flag the button is still inside mainScene and is updated by tag.
        // Otherwise the first child of oneKeyLayout is used, which is QUICK_IN because
        // setupDressViews adds it first; the holder is rebound with the new extra.
        when {
            AppPrefs.isDisabledFeature() -> {
                val data = JsonObject().apply {
                    addProperty("studyNumber", studyNumber)
                }
                binding.mainScene.updateChildExtraByTag(SceneConst.ViewType.QUICK_IN, data)
            }
            else -> {
                binding.oneKeyLayout.getChildAt(0)?.let {
                    val holder = it as SceneHolder
                    holder.dressBean?.let { dressBean ->
                        dressBean.extra = JsonObject().apply {
                            addProperty("studyNumber", studyNumber)
                        }
                        holder.bind(dressBean, holder.scale)
                    }
                }
            }
        }
    }

    /**
     * With no mainPop in the response, an InviteEvent is posted instead. The call is repeated
     * whenever a RefreshHomePopConfigEvent arrives.
     */
    private fun getHomePopConfig() {
        launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getPopConfig()
            }
            if (resp.isSuccessful) {
                resp.data?.run {
                    if (mainPop == null) InviteEvent().post()
                    else showMainPop(mainPop)
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payResult(event: PayResultEvent) {
        // Reacts only to VIP orders made through MainActivity's payManager. A successful payment
        // closes the advert.
        val orderType = (activity as? MainActivity)?.payManager?.orderParams?.orderType
        if ("Vip" != orderType) return

        if (event.isPaySuccess()) {
            popDialog?.dismiss()
        }
    }

    /** The one-key study widget's tap (OneKeyStudyHandler), taken as the scene's one-key study button. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun oneKeyStudy(event: OneKeyStudyEvent) {
        // Removing the sticky event keeps later registrations from running the same tap again.
        EventBus.getDefault().removeStickyEvent(event)
        SplashGate.runIfLoggedIn(requireActivity()) {
            AppPrefs.setStudyFrom("一键自习")
            startSelfStudy()
        }
    }

    /** A room the scene opened (quick study, a resumed session) was left: the study's result. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishMainStudy(event: FinishMainStudyEvent) {
        // Shows the result dialog only when the event carries a stop response. A null id is passed
        // as an empty string.
        event.studyStopResp?.run {
            FocusSuccessDialog(
                requireActivity(), actualSelfStudyTime, moreThan, selfStudyPaiNum,
                change = change, subjectName = content, studyId = id ?: ""
            ) {}.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHomePopConfig(event: RefreshHomePopConfigEvent) {
        getHomePopConfig()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMyCollectRoom(event: UpdateCollectRoom) {
        refreshCollectRooms()
    }

    private fun refreshCollectRooms() {
        // Exceptions are only printed, so a failed refresh leaves the screen as it was.
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            getMyCollectRoomContinuation()
        }
    }

    private fun showMainPop(data: MainPop) {
        // A pop without an alias is ignored.
        data.alias ?: return
        if (data.alias == "VersionControl") {
            // If Moshi fails to parse the version JSON, the result is null and nothing is shown.
            val version = try {
                MoshiHelper.getAdapter(AppVersionResp::class.java).fromJson(data.extra ?: "")
            } catch (e: Exception) {
                null
            }
            version?.let {
                val code = AppPrefs.getAppVersion()
                // Continues when the stored version differs from av or the update is forced. The
                // dots are then removed from av and the rest is parsed: "3.0.6" gives 306 > 305,
                // so the dialog shows. "3.0.5", or an unparseable value that falls back to 305,
                // does not.
                if (code != it.av || it.forcedUpdate) {
                    val local: Int = try {
                        it.av.replace(".", "").toInt()
                    } catch (e: Exception) {
                        305
                    }
                    if (local > 305) {
                        val dialog = UpdateAppDialog(requireActivity(), it)
                        updateDialog = dialog
                        currentDialog = dialog
                        dialog.show()
                    }
                }
            }
        } else {
            // Any earlier advert is dismissed before the new one is created. Payment goes through
            // MainActivity's payManager, or a new PayHelper when the host is a different activity.
            popDialog?.dismiss()
            popDialog = AdvertiseDialog(
                requireActivity(),
                data,
                (activity as? MainActivity)?.payManager ?: PayHelper(requireActivity()),
                null
            )
            if (popDialog?.isShowing == false) {
                popDialog?.show()
            }
            LogUtil.logAlertWithTag("展示弹窗", "pppppppppppppppppppp")
        }
    }

    /**
     * Dispatches scene taps by the dressBean's viewType. Most actions run inside
     * SplashGate.runIfLoggedIn. The notice board and notice pop run without it, and unknown types
     * do nothing.
     */
    inner class ItemClickListener : SceneHolder.OnClickListener {
        override fun onClick(sceneDressBean: SceneDressBean, view: View) {
            when (sceneDressBean.viewType) {
                SceneConst.ViewType.BUILDING_ZH -> {
                    SplashGate.runIfLoggedIn(requireActivity()) {
                        EventTracker.pageFromTwo = "综合楼自习"
                        EventTracker.reportZxsZhl()
                        // Without data yet, it loads with an overlay and the building code, so
                        // loadSelfStudyFloor opens the building once the data arrives.
                        if (sceneBuildingBean != null) {
                            openBuildingRoom("B1")
                        } else {
                            loadSelfStudyFloor(true, "B1", false)
                        }
                    }
                    return
                }
                SceneConst.ViewType.BUILDING_SX -> {
                    SplashGate.runIfLoggedIn(requireActivity()) {
                        EventTracker.reportZszxs()
                        EventTracker.pageFromTwo = "专属自习室自习"
                        if (sceneBuildingBean != null) {
                            openBuildingRoom("B3")
                        } else {
                            loadSelfStudyFloor(true, "B3", false)
                        }
                    }
                    return
                }
                SceneConst.ViewType.BUILDING_XQ -> {
                    SplashGate.runIfLoggedIn(requireActivity()) {
                        // 上报埋点
                        EventTracker.reportZxsXyZhl()
                        EventLogger.logUiClick("许愿星球")
                        if (activity != null) {
                            EventLogger.logUiLaunch("秘密星球", "自习场景")
                            WishShowActivity.start(activity!!, SceneDataHelper.instance.totalNumber)
                            activity?.overridePendingTransition(R.anim.right_in, 0)
                        }
                    }
                    return
                }
                SceneConst.ViewType.BUILDING_GG -> {
                    EventTracker.reportZxsGgl()
                    // With an empty activities list, the list is loaded first and then shown. The
                    // pop is removed, and the stamp saved, straight away either way.
                    if (ActivitiesManager.getActivities().isEmpty()) {
                        runWithLoading {
                            showNotice()
                        }
                    } else {
                        showNotice()
                    }
                    removeGgPop()
                    return
                }

                SceneConst.ViewType.QUICK_IN -> {
                    SplashGate.runIfLoggedIn(requireActivity()) {
                        AppPrefs.setStudyFrom("一键自习")
                        EventLogger.logUiClick("一键自习", "自习场景")
                        startSelfStudy()
                    }
                    return
                }
                SceneConst.ViewType.BUILDING_PARK -> {
                    SplashGate.runIfLoggedIn(requireActivity()) {
                        EventTracker.reportZxsDk()
                        openSignInPark()
                    }
                    return
                }

                SceneConst.ViewType.POP_GGL -> {
                    EventTracker.reportZxsGgl()
                    if (ActivitiesManager.getActivities().isEmpty()) {
                        runWithLoading {
                            showNotice()
                        }
                    } else {
                        showNotice()
                    }
                    removeGgPop()
                    return
                }
                SceneConst.ViewType.RANK -> {
                    // The login gate runs with an empty action.
                    SplashGate.runIfLoggedIn(requireActivity()) {
                    }
                    return
                }
                SceneConst.ViewType.DRESS_STORE -> {
                    SplashGate.runIfLoggedIn(requireActivity()) {
                        EventTracker.pageFromTwo = "街景页商城建筑的点击"
                        // 点击事件埋点
                        EventTracker.reportDressBuild()
                        EventLogger.logUiLaunch("装扮商城", "自习场景")
                        DressStoreActivity.start(requireActivity())
                    }
                    return
                }
                SceneConst.ViewType.PERSON_ZOOM -> {
                    // Stops if the fragment is detached by the time the gate runs the action.
                    SplashGate.runIfLoggedIn(requireActivity(), doAfterAgree = {
                        if (activity == null) {
                            return@runIfLoggedIn
                        }

                        //埋点
                        EventTracker.reportMyLoft()
                        LiveAreaActivity.start(requireContext())
                    })
                    return
                }
                SceneConst.ViewType.CONSTRAINT_STUDY -> {
                    // Goes to the challenge screens with isKillProcess set to false, unlike the
                    // resume path in startSelfStudy.
                    SplashGate.runIfLoggedIn(requireActivity(), doAfterAgree = {
                        // 埋点
                        EventTracker.reportAutonomy()
                        // 设备是否支持
                        if (sensorManager == null) {
                            EventTracker.reportDeviceUnsupported()
                            ToastHelper.showLongToast("当前设备不支持翻转模式哦~")
                            return@runIfLoggedIn
                        }

                        EventLogger.planName = "自习场景"
                        getChallengeInfo(false)
                    })
                }
            }
        }

    }


}
