/*
 * Routes a banner tap to a web page or a native screen, but only inside the block handed to
 * SplashGate.runIfLoggedIn. A banner flagged isH5 or with an empty destination goes to
 * WebActivity, or to VipPageLauncher when the destination contains "vip_center". Any other
 * destination is matched against fixed keys, and each key logs a launch and starts its screen. The
 * challenge, sleep and building keys fetch server data first, showing a loading indicator when the
 * context is a LoadingActivity and using a matching exception handler that hides it and hands the
 * error to ApiManager.handleError. Building data is kept in buildingInfo and reused on later taps.
 */
package app.push

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.format.launchWithLifecycle
import app.format.replaceParams
import app.net.common.ApiManager
import com.blankj.utilcode.util.ActivityUtils
import com.solnevik.schedule.activities.ChargeCenterActivity
import com.solnevik.schedule.activities.DressStoreActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.SpecialStudyRoomActivity
import com.solnevik.schedule.activities.StatisticsChartActivity
import com.solnevik.schedule.activities.StudyBuildingActivity
import com.solnevik.schedule.activities.TodoListActivity
import com.solnevik.schedule.activities.WidgetListActivity
import com.solnevik.schedule.activities.anki.AnkiMainActivity
import com.solnevik.schedule.activities.countDown.CountDownTimeActivity
import com.solnevik.schedule.activities.feeds.StudyCornerActivity
import com.solnevik.schedule.activities.note.NoteMainActivity
import com.solnevik.schedule.activities.reversal.ChallengeActivity
import com.solnevik.schedule.activities.reversal.ReturnChallengeActivity
import com.solnevik.schedule.activities.room.PersonRoomActivity
import com.solnevik.schedule.activities.signInPark.ParkOfSignInActivityV269
import com.solnevik.schedule.activities.sleep.LiveAreaActivity
import com.solnevik.schedule.activities.sleep.PublicBedRoomsActivity
import com.solnevik.schedule.activities.wish.WishShowActivity
import com.solnevik.schedule.beans.common.BannerJumpParams
import com.solnevik.schedule.beans.event.CheckScheduleEvent
import com.solnevik.schedule.beans.req.SceneBuildingBean
import com.solnevik.schedule.fragments.partner.StudyPartnerFragment
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.LoadingActivity

/**
 * 业务逻辑说明（横幅类型 及跳转逻辑）：
 * 第一步：判断是否打开H5（isH5 为 true 或 destination 为空）
 *          a) 是
 *              使用WebActivity打开，useH5Title 决定是否使用H5标题
 *          b) 否
 * 第二步：展示native
 */
object BannerJumpHelper {
    // Callers reach this object as BannerJumpHelper.instance too.
    val instance: BannerJumpHelper get() = this
     // 资源信息数据 内部使用
    private var buildingInfo: SceneBuildingBean? = null

    fun handleBannerJump(bannerData: BannerJumpParams, ctx: Context) {
        SplashGate.runIfLoggedIn(ctx) {
            // The position is reported before any branching, so every tap that reaches this block
            // is reported, even when the destination key matches nothing below.
            EventTracker.instance.reportFirstSuspensionCk(bannerData.posName)
            //  isH5 为 true 或 destination 为空时 使用WebActivity打开
                if (bannerData.isH5 || bannerData.destination.isEmpty()) {
                    // This is a substring test on the destination, and it comes before the
                    // bannerName logging, so VIP launches are never logged with logUiLaunch here.
                    if (bannerData.destination.contains("vip_center")) {
                        //VIP地址跳转
                        VipPageLauncher().launch(ctx, "default", bannerData.posName)
                    } else {
                        // No launch event is logged when bannerName is null or empty; the page
                        // still opens.
                        if (!bannerData.bannerName.isNullOrEmpty()) {
                            EventLogger.instance.logUiLaunch(bannerData.bannerName, bannerData.posName)
                        }
                        // The page is opened with the result of replaceParams, not with the raw
                        // destination string.
                        val destination = replaceParams(bannerData.destination)
                        WebActivity.start(ctx, WebActivity.Builder().apply {
                            setUrl(destination)
                            // useH5Title is nullable, and comparing with true turns null into
                            // false.
                            setUseH5Title(bannerData.useH5Title == true)
                        })
                    }
                } else {
                        // Keys are matched exactly. A key not listed here does nothing, and no
                        // toast or launch event follows.
                        when (bannerData.destination) {
                            "wish_planet" -> {
                                EventLogger.instance.logUiLaunch("秘密星球", bannerData.posName)
                                // The total is read from SceneDataHelper at tap time and passed as
                                // is.
                                WishShowActivity.start(ctx, SceneDataHelper.instance.totalNumber)
                            }
                            "dress_building" -> {
                                EventLogger.instance.logUiLaunch("装扮商城", bannerData.posName)
                                // "dress_building" and "store" log the same label and open the
                                // same screen.
                                DressStoreActivity.start(ctx)
                            }
                            "widget" -> {
                                EventLogger.instance.logUiLaunch("小组件", bannerData.posName)
                                WidgetListActivity.start(ctx)
                            }
                            "clock_group" -> {
                                // This branch starts its screen without a logUiLaunch call.
                                ParkOfSignInActivityV269.startWithGroup(ctx)
                            }
                            "pair_index" -> {
                                // 关闭已打开页面,回到结伴页
                                EventLogger.instance.logUiLaunch("结伴-伙伴", bannerData.posName)
                                // The tab index is the position of StudyPartnerFragment in
                                // MainActivity's fragment list. If the class is not in that list,
                                // indexOf gives -1 and that value is posted. The event is posted
                                // before the other activities are finished.
                                CheckScheduleEvent(MainActivity.getFragmentClasses().indexOf(StudyPartnerFragment::class.java)).postEvent()
                                // Every live activity other than MainActivity is finished, which
                                // can include the one passed in as ctx, so MainActivity is left to
                                // show the posted tab.
                                ActivityUtils.getActivityList().forEach { activity ->
                                    if (activity !is MainActivity && !activity.isDestroyed) {
                                        activity.finish()
                                    }
                                }
                            }
                            "furnish" -> {
                                EventLogger.instance.logUiLaunch("我的公寓", bannerData.posName)
                                PersonRoomActivity.start(ctx)
                            }
                            "self_discipline", "selfDiscipline" ->{
                                // planName is set here and set again to the same posName inside
                                // openChallenge once the response arrives.
                                EventLogger.instance.planName = bannerData.posName
                                // isKillProcess keeps its default of false on this path.
                                openChallenge(ctx, bannerData.posName)
                            }

                            "study_card" -> {
                                AnkiMainActivity.start(ctx)
                            }
                            "bedroom" -> {
                                // The block runs only when the fetched config is neither sleeping,
                                // placeholder nor booking; in those states SleepManager's own
                                // flows take over instead.
                                loadSleepConfig(ctx){
                                    EventLogger.instance.logUiLaunch("学生寝室", bannerData.posName)
                                    // The floor comes from the config that loadSleepConfig has
                                    // just stored, and falls back to 1 when the config or its
                                    // floorNum is null.
                                    val floorNum = SleepManager.instance.sleepConfig?.floorNum ?: 1
                                    PublicBedRoomsActivity.start(ctx, floorNum)
                                }
                            }
                            "statistics" -> {
                                EventLogger.instance.logUiLaunch("统计", bannerData.posName)
                                StatisticsChartActivity.start(ctx, 0, bannerData.posName)
                            }
                            "pay" -> {
                               EventLogger.instance.logUiLaunch("钻石充值页", bannerData.posName)
                                ChargeCenterActivity.start(ctx, true)
                            }
                            "todo" -> {
                                EventLogger.instance.logUiLaunch("待办", bannerData.posName)
                                TodoListActivity.start(ctx)
                            }
                            "notes" -> {
                                EventLogger.instance.logUiLaunch("笔记", bannerData.posName)
                                NoteMainActivity.start(ctx)
                            }
                            "store" -> {
                                EventLogger.instance.logUiLaunch("装扮商城", bannerData.posName)
                                DressStoreActivity.start(ctx)
                            }
                            "complex" ->{
                                 // buildingInfo is filled after the first successful load and kept
                                 // for the life of this object. Example: a first "complex" tap
                                 // fetches and opens B1, and a later "exclusive" tap reuses the
                                 // same data for B3 with no request.
                                 if (buildingInfo != null)
                                     navigateToBuilding(ctx,bannerData.posName,"B1")
                                else
                                     loadSelfStudyFloor(ctx,bannerData.posName,"B1")
                            }
                            "exclusive" -> {
                                if (buildingInfo != null)
                                    navigateToBuilding(ctx,bannerData.posName,"B3")
                                else
                                    loadSelfStudyFloor(ctx,bannerData.posName,"B3")
                            }
                            "clock_in" -> {
                                // Here the screen starts before the event is logged, the reverse
                                // of most other branches.
                                ParkOfSignInActivityV269.start(ctx, bannerData.posName)
                                EventLogger.instance.logUiLaunch("打卡公园-今天", bannerData.posName)
                            }
                            "post_index" -> {
                                EventLogger.instance.logUiLaunch("学习圈", bannerData.posName)
                                StudyCornerActivity.start(ctx)
                            }
                            "countdown" -> {
                                EventLogger.instance.logUiLaunch("倒数日", bannerData.posName)
                                CountDownTimeActivity.start(ctx)
                            }
                            "go_to_bed" -> {
                                // Same gating as "bedroom", but nothing is logged and the one-key
                                // sleep entry is used.
                                loadSleepConfig(ctx){
                                    val floorNum = SleepManager.instance.sleepConfig?.floorNum ?: 1
                                    PublicBedRoomsActivity.startOneKeySleep(ctx, floorNum)
                                }

                            }
                            "apartment" -> {
                                // This branch opens its screen without logging.
                                LiveAreaActivity.start(ctx)
                            }
                        }
            }
        }
    }

    /**
     * 获取自律挑战信息，按挑战类型跳转到对应挑战页
     */
    private fun openChallenge(
        ctx: Context,
        posName: String,
        isKillProcess: Boolean = false
    ) {
        // When ctx is not a LoadingActivity, no indicator is shown and every later show or dismiss
        // call is skipped.
        val loadingActivity = ctx as? LoadingActivity
        loadingActivity?.showLoading()
        val exceptionHandler = ChallengeExceptionHandler(loadingActivity)
        // The request is tied to the lifecycle of the current top activity, not to ctx. If that
        // activity is not a FragmentActivity, no request is made.
        val topActivity = ActivityUtils.getTopActivity() as? FragmentActivity
        if (topActivity != null) {
            launchWithLifecycle(topActivity, exceptionHandler) {
                // Only the network call runs on the IO dispatcher; the response is handled back in
                // the launching coroutine.
                val response = withContext(Dispatchers.IO) {
                    ApiManager.apiService.getDisciplineHome()
                }
                // The indicator is hidden before branching, so every returned response hides it. A
                // thrown exception reaches ChallengeExceptionHandler instead.
                loadingActivity?.dismissLoading()

                if (response.isSuccessful ) {
                    val data = response.data
                    // A successful response with null data ends here silently, with no toast and
                    // no navigation.
                    if (data != null) {
                        val logger = EventLogger.instance
                        logger.planName = posName
                        // The return challenge is checked first. A null taskPlan fails both checks
                        // and ends at the upgrade toast.
                        if (data.taskPlan?.isReturnChallenge() == true) {
                            logger.logUiLaunch("自律楼-40天自律打卡挑战", posName)
                            ReturnChallengeActivity.start(ctx, data, isKillProcess)
                        } else if (data.taskPlan?.isThirtyDaysChallenge() == true) {
                            logger.logUiLaunch("自律楼-30天自律打卡挑战", posName)
                            ChallengeActivity.launch(ctx, data, isKillProcess)
                        } else {
                            ToastHelper.instance.showLongToast("当前版本不支持该类型自律挑战，请升级新版")
                        }
                    }
                } else {
                    // The server's message is shown as given for any unsuccessful response.
                    ToastHelper.instance.showLongToast(response.msg)
                }
            }
        }
    }

    /**
     * 加载寝室配置信息
     */
    private fun loadSleepConfig(ctx: Context,func:(() -> Unit)? = null) {
        // The indicator is shown before the LifecycleOwner check, and the request runs only when
        // ctx is a LifecycleOwner.
        val loadingActivity = ctx as? LoadingActivity
        loadingActivity?.showLoading()
        val exceptionHandler = SleepConfigExceptionHandler(loadingActivity)
        (ctx as? LifecycleOwner)?.let { lifecycleOwner ->
            launchWithLifecycle(lifecycleOwner, exceptionHandler) {
                val response = withContext(Dispatchers.IO) {
                    ApiManager.apiService.getSleepFloorConfig()
                }
                loadingActivity?.dismissLoading()

                if (response.isSuccessful) {
                    // The config is stored in SleepManager before branching, so the flows and the
                    // func callback all read the fresh value.
                    response.data?.let { data ->
                        SleepManager.instance.sleepConfig = data
                        // Sleeping or placeholder takes priority over booking, and func runs only
                        // when neither applies.
                        if (data.isSleeping() || data.isPlaceHolder()) {
                            // 正在睡觉或占位状态
                            SleepManager.instance.startSleepingFlow(ctx, data)
                        } else if (data.isBooking()){
                            SleepManager.instance.startBookingFlow(ctx, data)
                        } else {
                            // With a null func, the neither case simply ends.
                            func?.invoke()

                        }
                    }
                } else {
                    ToastHelper.instance.showLongToast(response.msg)
                }
            }
        }
    }

    /**
     * @desc 加载自律楼信息（复合教室专属楼使用）
     * @param posName 打点tag
     * @param buildingCode 楼栋code（复合教室B1 专属楼B3）
     */
    private fun loadSelfStudyFloor(ctx: Context,posName:String, buildingCode: String) {
        val loadingActivity = ctx as? LoadingActivity
        loadingActivity?.showLoading()
        val exceptionHandler = BuildingExceptionHandler(loadingActivity)
        // Only FragmentActivity contexts fetch the data.
        if (ctx is FragmentActivity) {
            SceneDataHelper.instance.getSelfStudyFloorData(exceptionHandler, ctx) { result ->
                if (result.data != null && result.isSuccessful) {
                    buildingInfo = result.data
                    // The same object is mirrored into SceneDataHelper so other users of its
                    // buildingData see it.
                    SceneDataHelper.instance.buildingData = buildingInfo
                    navigateToBuilding(ctx, posName, buildingCode)
                } else {
                    ToastHelper.instance.showLongToast(result.msg)
                }
                // The indicator is hidden only after navigating or toasting in the callback;
                // exceptions are left to BuildingExceptionHandler.
                loadingActivity?.dismissLoading()
            }
        }
    }

    /**
     * @desc 跳转到楼栋
     * @param buildingCode 楼栋code（复合教室B1 专属楼B3）
     * @param posName 打点tag
     * @param roomId 房间id
     */
    private fun navigateToBuilding(ctx: Context,posName:String, buildingCode: String, roomId: String? = null) {
        // With no cached data, nothing happens.
        buildingInfo?.let { sceneBuildingInfo ->
            val buildingDataList = sceneBuildingInfo.buildingData.filter {
                it.code == buildingCode
            }
            if (buildingDataList.isNotEmpty()) {
                // Only B1 and B3 are handled. Any other code, or a code with no matching building,
                // opens nothing. B1 opens without a launch event.
                when (buildingCode) {
                    "B1" -> // 复合教室
                        StudyBuildingActivity.start(ctx, buildingDataList[0].id, sceneBuildingInfo.userData, posName)
                    "B3" -> { // 专属楼
                        EventLogger.instance.logUiLaunch("专属楼", posName)
                        // roomId stays null on every call made from this object.
                        SpecialStudyRoomActivity.start(ctx, buildingDataList[0].id, roomId)
                    }
                }
            }
        }
    }

    /**
     * Being a context element keyed by CoroutineExceptionHandler, it receives uncaught exceptions
     * from the coroutine it is installed in. It hides the indicator first, then hands the error
     * on.
     */
    class BuildingExceptionHandler(private val loadingActivity: LoadingActivity?) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            loadingActivity?.dismissLoading()
            ApiManager.handleError(exception)
        }
    }
    /**
     * 获取寝室配置的自定义异常处理
     */
    class SleepConfigExceptionHandler(private val loadingActivity: LoadingActivity?) : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        /**
         * Used for the sleep config request. The error is handled first, then the indicator is
         * hidden.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            loadingActivity?.dismissLoading()
        }
    }

    /**
     * 自律楼的自定义异常处理
     */
    class ChallengeExceptionHandler(
        private val loadingActivity: LoadingActivity?
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Used for the challenge request, in the same order as the sleep handler: error first,
         * then the indicator.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            loadingActivity?.dismissLoading()
        }
    }
}
