/*
 * Shows the dormitory rooms of one floor at a time in a two-column grid, and lets the user change
 * floors, open a room or start sleeping with one tap. Each floor's room list is fetched from the
 * API and cached in allData by floor number. The cached list is then copied into roomList, which
 * the adapter and the span lookup both read. The toolbar button opens the find-me screens, or
 * checks VIP users in on the current floor; other users get a dialog.
 */
package com.solnevik.schedule.activities.sleep

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.format.replaceParams
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.SleepManager
import app.push.ToastHelper
import app.push.UserManager
import app.sleep.dialog.OneKeySleepDialog
import app.room.bedroom.NormalBedRoomAdapter
import app.room.bedroom.VipBedRoomAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.sleep.BedRoomItemResp
import com.solnevik.schedule.databinding.ActivityPublicBedroomsBinding
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.widgets.GridSpaceItemSpanDecoration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.ViewUtils
import me.simple.nsv.NiceStateView

class PublicBedRoomsActivity : NiceActivity<ActivityPublicBedroomsBinding>() {


    /**
     * 非VIP用户点击一键睡觉时弹出
     */
    private val trackHelper: OneKeySleepDialog by lazy {
        OneKeySleepDialog(this, "公共寝室页面")
    }

    //所有楼层数据
    private val allData = SparseArray<List<BedRoomItemResp>>()

    //当前展示的是哪一层
    private var currentFloor = 1


    //当前一共有多少层
    private var totalFloor = 1


    /**
     * Built on first use around binding.loadingContent. It switches that area between the loading
     * layout, the error layout and the real content.
     */
    private val loadingHolder by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingContent)
    }


    /**
     *   //页面tag,默认 寝室，  快捷入口进来 是 看板快捷入口
    //点击 一键入睡 or 查找我  时上报
     */
    private var pageTag = ""

    companion object {
        @JvmStatic
        fun start(context: Context, totalFloor: Int) {
            val intent = Intent(context, PublicBedRoomsActivity::class.java)
            intent.putExtra("totalFloor", totalFloor)
            context.startActivity(intent)
        }

        //从看板快捷入口跳转 一键入睡
        @JvmStatic
        fun startOneKeySleep(context: Context, totalFloor: Int) {
            val intent = Intent(context, PublicBedRoomsActivity::class.java)
            intent.putExtra("totalFloor", totalFloor)
            //添加参数
            intent.putExtra("oneKeySleep", true)
            context.startActivity(intent)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun showFloor(requestPage: Int, floor: Int) {
        if (allData[requestPage] == null || allData[requestPage].isEmpty()) {
            return
        }
        currentFloor = floor

        if (currentFloor < totalFloor) {
            ViewUtils.showView(binding.upFloorImg)
        } else {
            ViewUtils.hideView(binding.upFloorImg)

        }

        if (currentFloor > 1) {
            ViewUtils.showView(binding.downFloorImg)
        } else {
            ViewUtils.hideView(binding.downFloorImg)
        }


        // roomList is the very list the adapter and span lookup read, so it is refilled in place
        // rather than replaced.
        roomList.clear()
        roomList.addAll(allData[requestPage])
        adapter.notifyDataSetChanged()
    }

    /**
     * 获取某一层的寝室数据
     */
    private fun getFloorData(page: Int) {
        EventLogger.logUiLaunch("学生公寓-寝室-${page}")
        loadingHolder.showLoading()

        // Loading is hidden on every path: in the exception handler, and after the response is
        // handled, whether it succeeded, failed or came back without data.
        launchWithLifecycle(
            handler = CoroutineExceptionHandler { context, throwable ->
                ApiManager.handleError(throwable)
                loadingHolder.showContent()
            }
        ) {
            val response = withContext(Dispatchers.IO) {
                ApiManager.apiService.getSleepFloor(page)
            }
            when (response.isSuccessful) {
                true -> {
                    // Only a non-null list is cached and shown.
                    response.data?.let { resp ->
                        allData.put(page, resp)
                        showFloor(page, page)
                    }
                }

                else -> {
                    ToastHelper.showLongToast(response.msg)
                }
            }
            loadingHolder.showContent()
        }
    }

    /**
     * Must stay declared before adapter, because property initializers run in order and the
     * adapter is built with this list.
     */
    private val roomList = mutableListOf<BedRoomItemResp>()

    private val adapter = MultiTypeAdapter(roomList)
    private val layoutManager by lazy {
        GridLayoutManager(this, 2)
    }

    private val spaceDecoration by lazy {
        GridSpaceItemSpanDecoration(2, 0f, DimenUtils.dp2px(30).toFloat())
    }

    /**
     * 点击房间
     */
    private fun onRoomItemClick(data: BedRoomItemResp) {
        //上报点击
        EventTracker.reportSleepPublicDormitoryCk("${data.roomId ?: 0}")


        // The normal detail screen takes name, room id, bed id, floor id, check-in type and the
        // one-key flag. Here only the room and floor are known, so the rest are -1 or false. A
        // missing room id becomes -1 for both screens.
        if(data.isVip == true){//VIp房间
            VipBedRoomDetailActivity.start(
                this,
                data.name ?: "",
                data.roomId ?: -1,
                currentFloor,
                -1,
                -1,
                false
            )
        }else{
            NormalBedRoomDetailActivity.start(
                this,
                data.name ?: "",
                data.roomId ?: -1,
                -1,
                currentFloor,
                -1,
                false
            )
        }
    }


    override fun initData() {
        // The screen opens on floor 1, so the down arrow starts hidden. Once data arrives,
        // showFloor takes over its visibility.
        ViewUtils.gone(binding.downFloorImg)
        getFloorData(currentFloor)

        //处理一键入睡
        intent?.let {
            // Simulating the tap runs whatever click handler is set on the toolbar button, so
            // find-me or one-key sleep starts as if the user had tapped it.
            if (intent.getBooleanExtra("ivToolbarSure", false)) {//是否直接显示一键入睡
                binding.ivToolbarSure.performClick()
            }
        }
    }


    override fun initListener() {

        ViewUtils.setClickDebounced(binding.rank) {
            EventTracker.reportSleepRanking()
            WebActivity.Builder().apply {
                this.setUrl(AppPrefs.sleepRankUrl.replaceParams())
                this.setShowTitle(true)
            }.run {
                WebActivity.start(this@PublicBedRoomsActivity, this)
            }
        }
        //找我、一键入睡
        ViewUtils.setClickDebounced(binding.ivToolbarSure) {
            EventLogger.logUiLaunch("一键睡觉", pageTag)
            // The mode is decided again by SleepManager on every tap. refreshRankImage shows the
            // matching icon and label.
            if (SleepManager.getInstance().isFindMeVisible()) {//查找我
                EventTracker.reportPositionMeCk("定位我")
                SleepManager.getInstance().sleepConfig?.let {
                    it.isFindMe = true
                    val detailIntent = SleepManager.getInstance().createDetailIntent(this, it)
                    val mySleep = Intent(this, MySleepingActivity::class.java)
                    // startActivities stacks the intents in order, so MySleepingActivity ends up
                    // on top of the detail screen. If sleepConfig is null, nothing opens.
                    startActivities(arrayOf(detailIntent, mySleep))
                }
            } else {
                EventTracker.reportPositionMeCk("一键睡觉")
                EventLogger.logUiClick("一键睡觉")
                //走一键入睡，开通vip呼出弹窗
                val user = UserManager.user
                // A null user counts as non-VIP and gets the dialog.
                if (user != null && user.isVip) {//vip用户直接一键入睡
                    oneKeySleep()
                    return@setClickDebounced
                }
                // 不是VIP弹弹框
                trackHelper.show()

            }
        }


        //返回
        ViewUtils.setClickDebounced(binding.ivToolbarBack) {
            finish()
        }

        //降楼层
        ViewUtils.setClickDebounced(binding.downFloorImg) {
            EventTracker.reportSleepPublicDormitoryCk("下一层")
            // getFloorData only sends the request; its result lands later. The immediate showFloor
            // shows the cached list if this floor was visited before, and otherwise returns early
            // so the fetch shows it. Both arguments use currentFloor before either call changes
            // it.
            getFloorData(currentFloor - 1)
            showFloor(currentFloor - 1, currentFloor - 1)
        }

        //升楼层
        ViewUtils.setClickDebounced(binding.upFloorImg) {
            EventTracker.reportSleepPublicDormitoryCk("上一层")
            // Same pattern as going down. Example: on floor 2, both calls target floor 3.
            getFloorData(currentFloor + 1)
            showFloor(currentFloor + 1, currentFloor + 1)
        }
        //默认 寝室，  快捷入口进来 是 看板快捷入口
        val oneKeySleep = intent?.getBooleanExtra("oneKeySleep", false) == true
        // pageTag is set before the simulated tap so the "一键睡觉" launch log carries the right entry
        // tag.
        if (oneKeySleep) {
            pageTag = "看板快捷入口"
            binding.ivToolbarSure.performClick()
        } else {
            pageTag = "寝室"
        }
    }


    /**
     * 一键入睡
     */
    private fun oneKeySleep() {
        showLoading()

        launchWithLifecycle(
            handler = CoroutineExceptionHandler { context, throwable ->
                ApiManager.handleError(throwable)
                dismissLoading()
            }
        ) {
            val response = withContext(Dispatchers.IO) {
                // Sends the current floor with room and bed as 0. The response carries the room,
                // bed and floor ids used to open the detail screen.
                ApiManager.apiService.checkinSleep(
                    mapOf(
                        "floorId" to currentFloor,
                        "roomId" to 0,
                        "bedId" to 0
                    )
                )
            }
            // Loading is dismissed before the result is inspected. If the call throws, the
            // exception handler dismisses it instead.
            dismissLoading()
            when (response.isSuccessful) {
                true -> {
                    val data = response.data
                    if (data != null) {
                        // Types 0 and 2 only add a log entry. Every non-null result opens the
                        // normal detail screen in one-key mode, with missing ids as -1 and a
                        // missing type as 0.
                        if (data.sleepCheckInType == 0) {
                            //入睡计划弹窗
                            EventLogger.logUiLaunch(
                                "入睡计划弹窗",
                                "寝室-$currentFloor"
                            )
                        } else if (data.sleepCheckInType == 2) {
                            //晚睡特权弹窗
                            EventLogger.logUiLaunch(
                                "晚睡特权弹窗",
                                "寝室-$currentFloor"
                            )
                        }
                        NormalBedRoomDetailActivity.start(
                            this@PublicBedRoomsActivity,
                            data.roomName.toString(),
                            data.roomId ?: -1,
                            data.bedId ?: -1,
                            data.floorId ?: -1,
                            data.sleepCheckInType ?: 0,
                            isOneKeySleeping = true
                        )
                    }
                }

                else -> {
                    ToastHelper.showLongToast(response.msg)
                }
            }
        }
    }


    override fun initView() {
        EventTracker.reportSleepPublicDormitoryIm()
        EventLogger.logUiLaunch("学生公寓-寝室-${1}")

        refreshRankImage()
        // A missing intent or extra falls back to a single floor.
        totalFloor = intent?.getIntExtra("totalFloor", 1) ?: 1

        // One item class maps to two binders. The linker picks the VIP binder when isVip is true,
        // and the normal one when it is false or null.
        adapter.register(BedRoomItemResp::class.java)
            .to(
                NormalBedRoomAdapter(this) {
                    onRoomItemClick(it)
                },
                VipBedRoomAdapter(this) {
                    onRoomItemClick(it)
                }
            )
            .withKotlinClassLinker{ position, item ->
                if(item.isVip == true){
                    VipBedRoomAdapter::class
                }else{
                    NormalBedRoomAdapter::class
                }
            }


        binding.roomList.adapter = adapter
        binding.roomList.layoutManager = layoutManager
        // Removing first keeps a single copy of the decoration even if this runs more than once.
        binding.roomList.removeItemDecoration(spaceDecoration)
        binding.roomList.addItemDecoration(spaceDecoration)

        // VIP rooms span both columns and fill a whole row, while normal rooms take half a row.
        // This reads roomList directly, so it relies on roomList being the adapter's list.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (roomList[position].isVip == true) {
                    2
                } else {
                    1
                }
            }
        }
    }


    private fun refreshRankImage() {
        // Icon and label both follow isFindMeVisible, matching the mode the next toolbar tap will
        // use.
        binding.ivToolbarSure.setImageResource(SleepManager.getInstance().getFindMeIconRes())
        binding.root.findViewById<TextView>(R.id.ivToolbarSureWord).text = if (SleepManager.getInstance().isFindMeVisible()) "找我" else "一键入睡"
    }

    override fun onRestart() {
        super.onRestart()
        // On returning to this screen, the current floor is refetched, replacing its cached list,
        // and the toolbar button re-reads the find-me state.
        getFloorData(currentFloor)
        refreshRankImage()
    }

}
