/*
 * Shows the beds of one sleep room in a grid and lets the user check in to a chosen bed or to the
 * room as a whole. The room, floor and bed ids are read in initView, either from the sleep
 * config's find-me state or from the intent. Each onResume then fetches the room and refills the
 * shared bed list. Tapping a bed or the toolbar button sends a check-in request, and the check-in
 * type it returns picks one of three dialogs; each dialog's callback reloads the list. Subclasses
 * supply the VIP flag, a second loading indicator and the grid spacing, and an EventBus
 * subscription shows the end-of-sleep result.
 */
package com.solnevik.schedule.activities.sleep

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.SleepingEndEvent
import com.solnevik.schedule.beans.resp.sleep.BedRoomDetailItemResp
import com.solnevik.schedule.widgets.GridSpaceItemDecoration
import com.solnevik.schedule.widgets.SToolbar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sleep.dialog.OneKeySleepDialog
import app.sleep.dialog.SleepCompleteDialog
import app.sleep.dialog.SleepPlanDialog
import app.sleep.dialog.SleepPlanDialog2
import app.sleep.dialog.SleepVipTipsDialog
import app.sleep.dialog.BookingBedDialog
import app.push.ToastHelper
import app.push.UserManager
import app.push.SleepManager
import app.push.EventTracker
import app.push.EventLogger
import app.room.bedroom.NormalBedRoomDetailAdapter
import app.room.bedroom.VipBedRoomDetailAdapter
import app.format.dp2px
import app.format.launchWithLifecycle as launchWithHandler
import app.net.common.ApiManager
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import t.ext.setClickDebounced
import t.ext.visible

/**
 * Abstract base for VIP and normal rooms. isVip() decides only the dialog labels and the tracking
 * text; the layout of each bed is chosen per item.
 */
abstract class CommonBedRoomDetailActivity<V: ViewBinding> : NiceActivity<V>() {
    var roomName :String = ""
    /**
     * -1 means not yet known; getRoomDetail and oneKeySleep return early without a request while
     * the ids they need are -1.
     */
    var roomId = -1
    var floorId = -1
    var bedId = -1
    /**
     * Check-in type from the last successful check-in or from the intent: 0 opens the plan dialog,
     * 1 the booking dialog, 2 the privilege dialog, and any other value shows nothing.
     */
    private var sleepType = 0
    private var oneKeySleeping = false
    /**
     * True until the first room response arrives, so only the first onResume shows the loader. If
     * the request throws, it stays true and the next resume shows the loader again.
     */
    private var needLoading = true

    abstract fun isVip(): Boolean

    private val vipDialog by lazy {  OneKeySleepDialog(this, if (isVip()) "VIP寝室" else "非VIP寝室") }

    private val bookingVipDialog by lazy { SleepVipTipsDialog(this) }

    private val toolBar by lazy { findViewById<SToolbar>(R.id.toolBar) }
    private val rootLayout by lazy { findViewById<ViewGroup>(R.id.rootLayout) }
    private val sleepingStatusView by lazy { SleepCompleteDialog(this) }

    private val bedItems = mutableListOf<BedRoomDetailItemResp>()

    /**
     * The adapter wraps the same list instance, so getRoomDetail mutates bedItems in place instead
     * of replacing it.
     */
    private val bedAdapter = MultiTypeAdapter(bedItems)

    private var popupTitle = ""

    /**
     * Each dialog's callback reloads the bed list silently, without the loader, after the dialog
     * finishes its action.
     */
    private val sleepPlanDialog by lazy {
        SleepPlanDialog2(this, if (isVip()) "VIP寝室" else "非VIP寝室") {
            getRoomDetail(false)
        }
    }
    private val privilegeDialog by lazy {
        SleepPlanDialog(this, if (isVip()) "VIP寝室" else "非VIP寝室") {
            getRoomDetail(false)
        }
    }

    private val bookingDialog by lazy {
        BookingBedDialog(this, isVip()) {
            getRoomDetail(false)
        }
    }

    /**
     * 加载床位数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getRoomDetail(loading: Boolean) {
        if (roomId == -1) {
            return
        }
        if (loading) {
            showLoading2()
        }
        // The error handler hides the loader only when this call showed it.
        launchWithHandler(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            if (loading) {
                hideLoading2()
            }
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService()
                    .getSleepRoom(roomId)
            }
            if (loading) {
                hideLoading2()
            }
            // Cleared on any response, success or not.
            needLoading = false
            if (resp.isSuccessful()) {
               // A response with null data leaves the list as it is, while a null userData empties
               // it.
               resp.data?.let {
                   bedItems.clear()
                   bedItems.addAll(it.userData ?: arrayListOf())
                   bedAdapter.notifyDataSetChanged()
               }
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * 占床位
     */
    private fun occupyBed(item: BedRoomDetailItemResp) {
        EventTracker.trackBedEvent("空床位")
        showLoading()
        // A bed with no bedId is sent as -1.
        val params = mapOf(
            "floorId" to floorId,
            "roomId" to roomId,
            "bedId" to (item.bedId ?: -1)
        )
        launchWithHandler(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            dismissLoading()
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().checkinSleep(
                    params
                )
            }
            dismissLoading()
            if (resp.isSuccessful()) {
                resp.data?.let {
                    // A missing sleepCheckInType becomes 0, which opens the plan dialog. The
                    // dialog is shown even when data is null.
                    sleepType = it.sleepCheckInType ?: 0
                }
                popupTitle = if (isVip()) "VIP寝室床位" else "普通寝室床位"
                showSleepTypeDialog()
            } else {
                ToastHelper.showLongToast(resp.msg)
                // When the failure says the bed is already booked or already used, the list is
                // reloaded silently so it shows the current state.
                if (resp.isBooking()) {
                    EventTracker.trackBedEvent("重复占座")
                    getRoomDetail(false)
                }
                if (resp.bedIsUsed()) {
                    getRoomDetail(false)
                }
            }
        }
    }

    /**
     * 一键睡觉
     */
    private fun oneKeySleep() {
        // Both ids must be known, for example after find-me or intent extras were read in
        // initView.
        if (floorId == -1 || roomId == -1) {
            return
        }
        showLoading()
        launchWithHandler(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            dismissLoading()
        }) {

            // Sends bed id 0 rather than a chosen bed; the assigned bed id is taken from the
            // response.
            val params = mapOf(
                "floorId" to floorId,
                "roomId" to roomId,
                "bedId" to 0
            )

            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().checkinSleep(
                    params
                )
            }

            dismissLoading()
            if (resp.isSuccessful()) {
                // Unlike occupyBed, a response with null data opens no dialog.
                resp.data?.let {
                    // A missing bedId resets the field to -1.
                    bedId = it.bedId ?: -1
                    sleepType = it.sleepCheckInType ?: 0
                    popupTitle = "寝室内一键睡觉"
                    showSleepTypeDialog()
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * 睡眠类型弹窗
     */
    private fun showSleepTypeDialog() {
        // Example: a response with sleepCheckInType 2 sets sleepType to 2, so the privilege dialog
        // opens; 1 opens the booking dialog, which is logged with popupTitle.
        when (sleepType) {
            0 -> {
                EventTracker.let { }
                EventLogger.logUiLaunch("入睡计划弹窗", if (isVip()) "VIP寝室" else "普通寝室")
                sleepPlanDialog.show()
            }
            1 -> {
                bookingDialog.show()
                EventLogger.logUiLaunch("床位预定弹窗", popupTitle)
            }
            2 -> {
                EventLogger.logUiLaunch("晚睡特权弹窗", if (isVip()) "VIP寝室" else "普通寝室")
                privilegeDialog.show()
            }
        }
    }

    /**
     * Both return live objects, not copies.
     */
    fun getBedItems() = bedItems
    fun getBedListView() = bedListView

    /**
     * 绑定事件
     */
    fun bindBedItemClick() {
        // One item class is registered to two binders, and the linker below picks one per item by
        // its isVip flag.
        bedAdapter.register(BedRoomDetailItemResp::class.java)
            .to(VipBedRoomDetailAdapter(ctx = this) {
                // This checks the user's VIP status, not the room's. A non-VIP user tapping a VIP
                // bed gets the tips dialog and no check-in.
                if (UserManager.getUser()?.isVip == true) {
                    occupyBed(it)
                } else {
                    EventTracker.trackVipBedClick("VIP空床位")
                    bookingVipDialog.show()
                }
            },
                NormalBedRoomDetailAdapter(ctx = this) {
                    occupyBed(it)
                })
            .withKotlinClassLinker { _, item ->
                //判断加载哪个布局
                if (item.isVip == true) {
                    VipBedRoomDetailAdapter::class
                } else {
                    NormalBedRoomDetailAdapter::class
                }
            }
    }

    abstract fun showLoading2()

    abstract fun hideLoading2()

    abstract fun getItemDecoration(): GridSpaceItemDecoration

    /**
     * The JvmName keeps the generated getter from clashing with the JVM signature of
     * getBedListView() above.
     */
    @get:JvmName("bedListViewValue")
    private val bedListView: RecyclerView by lazy { findViewById(R.id.bedList) }


    /**
     * Reads oneKeySleeping, which only initView sets from the intent extra.
     */
    override fun initData() {
        //从寝室外一键睡觉进入时弹出睡眠类型弹窗
        if (oneKeySleeping) {
            popupTitle = "寝室外一键睡觉"
            showSleepTypeDialog()
        }
    }

    override fun initView() {

        // Posted so the heights are measured; the list then fills the root height minus the
        // toolbar, e.g. 1800 − 150 = 1650 px.
        rootLayout.post {
            val params = bedListView.layoutParams
            params.height = rootLayout.height - toolBar.height
            bedListView.layoutParams = params
        }

        EventTracker.trackRoomShow(if (isVip()) "vip" else "非VIP")
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        //判断是否是定位我
        if (SleepManager.getInstance().sleepConfig?.isFindMe == true) {
            SleepManager.getInstance().sleepConfig?.let {
                roomName = it.roomName ?: ""
                roomId = it.roomId ?: -1
                floorId = it.floorId ?: -1
                // The flag is reset, so the config's ids are used once and later launches read the
                // intent.
                it.isFindMe = false
            }
        } else {
            roomName = intent?.getStringExtra("name") ?: ""
            roomId = intent?.getIntExtra("roomId", -1) ?: -1
            floorId = intent?.getIntExtra("floorId", -1) ?: -1
        }
        // sleepType, bedId and the one-key flag come from the intent even when the find-me config
        // supplied the room.
        sleepType = intent?.getIntExtra("sleepType", 0) ?: 0
        bedId = intent?.getIntExtra("bedId", -1) ?: -1
        oneKeySleeping = intent?.getBooleanExtra("isOneKeySleeping", false) ?: false

        //绑定点击事件
        bindBedItemClick()
        bedListView.apply {
            adapter = bedAdapter
            // Removing before adding keeps the decoration from being added twice when
            // getItemDecoration returns the same instance.
            removeItemDecoration(getItemDecoration())
            addItemDecoration(getItemDecoration())
        }

        // A pending end-of-sleep result is shown once and then cleared, so a later launch does not
        // show it again.
        if (SleepManager.getInstance().endSleepResp != null) {
            sleepingStatusView.showResult(SleepManager.getInstance().endSleepResp!!)
            SleepManager.getInstance().clearEndSleepResp()
        }

        toolBar.apply {
            setSureImageSize(dp2px(72), dp2px(26))
            sureImage.visible()
            title.setTextColor(Color.parseColor("#6275CE"))
            sureImage.setImageResource( SleepManager.getInstance().getFindMeIconRes())
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onRestart() {
        super.onRestart()
        // When the activity comes back while one of these dialogs is open, the dialog refreshes
        // its VIP flag.
        if (privilegeDialog.isShowing) privilegeDialog.refreshVipFlag()
        if (bookingDialog.isShowing) bookingDialog.refreshVipFlag()
    }

    override fun onResume() {
        super.onResume()
        // The room is reloaded on every resume; after the first response this happens without the
        // loader.
        getRoomDetail(loading = needLoading)
        toolBar.sureImage.setImageResource( SleepManager.getInstance().getFindMeIconRes())
        toolBar.sureWord.text = if (SleepManager.getInstance().isFindMeVisible()) "找我" else "一键入睡"
        // The listener is set again on each resume. The find-me check runs at click time, so the
        // action follows the current state.
        toolBar.sureImage.setClickDebounced {
            if (SleepManager.getInstance().isFindMeVisible()) {
                //定位我
                EventTracker.trackToolbarClick("定位我")
                MySleepingActivity.start(this)
            } else {
                //一键睡觉
                EventTracker.trackToolbarClick("一键睡觉")
                EventLogger.logUiClick(
                    "一键睡觉"
                )
                // Only VIP users send the one-key request; other users see the VIP dialog instead.
                if (UserManager.getUser()
                        ?.isVip == true
                ) {
                    oneKeySleep()
                } else {
                    vipDialog.show()
                }
            }
        }
    }

    /**
     * Runs on the main thread, which the dialog needs. Clearing the stored result first stops
     * initView in a later instance from showing it a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sleepEnd(event: SleepingEndEvent) {
        SleepManager.getInstance().clearEndSleepResp()
        sleepingStatusView.showResult(event.params)
    }


}
