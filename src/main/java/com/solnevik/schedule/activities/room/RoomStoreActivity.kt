/*
 * Runs the room furniture store screen: it loads the category table from the API, then fills a
 * horizontal title list and a ViewPager2 with one page per category. The pager and the title list
 * are kept in step in both directions: a tapped title moves the pager, and each selected page
 * moves the title highlight. Coin and diamond labels come from the cached user and are refetched
 * when the screen restarts or when an "addNewGoods" bus event arrives. View-model LiveData
 * triggers the guide highlight and the free-goods dialogs, and their results are posted back
 * through the same view model.
 */
package com.solnevik.schedule.activities.room

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.common.HighLightBean
import com.solnevik.schedule.beans.event.CheckScheduleEvent
import com.solnevik.schedule.beans.resp.room.RoomBagTitle
import com.solnevik.schedule.databinding.ActivityRoomStoreBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.CenterLayoutManager
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import app.config.GetConfigHelper
import app.room.guide.media.RoomConfigHelper
import app.dialog.FreeGoodsDialog
import app.dialog.FreeGoodsDialog2
import app.push.ToastHelper
import app.push.DateUtils
import app.push.UserManager
import app.push.EventTracker
import app.push.EventLogger
import app.prefs.AppPrefs
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.room.bag.RoomBagTitleAdapter
import com.solnevik.schedule.activities.TaskActivity
import com.solnevik.schedule.activities.ChargeCenterActivity
import app.pay.PayManager
import app.push.StatusBarUtil
import me.simple.ktx.registerOnCreate
import t.ext.setClickDebounced
import me.simple.nsv.NiceStateView

/**
 * 商店
 */
class RoomStoreActivity : RoomBgmActivity<ActivityRoomStoreBinding>() {

    companion object {

        /**
         * The isGuide flag is stored as an extra, and initData reads it back before the category
         * table is fetched.
         */
        @JvmStatic
        fun start(context: Context, isGuide: Boolean = false) {
            val intent = Intent(context, RoomStoreActivity::class.java)
            intent.putExtra("isGuide", isGuide)
            context.startActivity(intent)
        }

    }

    /**
     * 是否是vip
     */
    private var isVip = false

    /**
     * It is used here only to refetch the user from the network, with refreshCoins as the callback
     * once it finishes.
     */
    private val dialogManager by lazy {
        GetConfigHelper(this)
    }

    /**
     * isGuide must be read before fetchGoodsTitle runs, because the fetch result uses it to lock
     * pager swiping.
     */
    override fun initData() {

        EventBus.getDefault().registerOnCreate(this)

        //是否是引导状态
        isGuide = intent?.getBooleanExtra("isGuide", false) ?: false
        //更新引导状态--决定是否可以左右滑动
        viewModel.guideLiveData.postValue(isGuide)

        fetchGoodsTitle()
    }

    /**
     * 是否是引导状态
     */
    private var isGuide = false

    /**
     * The NONE mode adds no locking, so the first access has to come from a single thread.
     */
    private val viewModel: RoomStoreViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(RoomStoreViewModel::class.java)
    }

    /**
     * loading
     */
    private val loadingHolder by lazy {
        // The loading cover is shown in initView and hidden by showContent when the fetch either
        // succeeds or throws.
        NiceStateView.newBuilder().registerLoading(R.layout.layout_loading).wrapContent(binding.loadingCoverLayout)
    }

    private fun fetchGoodsTitle() {
        // Any exception from the request or from the UI code below goes to ApiManager.handleError,
        // and the cover is still removed.
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            loadingHolder.showContent()
        }) {
            val response = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getFurnishTable()
            }
            // The cover is hidden before the success check, so it is removed on both the data
            // branch and the toast branch.
            loadingHolder.showContent()
            if (response.isSuccessful) {
                val table = response.data
                // A null or empty table leaves the title list empty and the pager without an
                // adapter, and no message is shown.
                if (table != null) {
                    if (table.isNotEmpty()) {
                        //默认选中第一个
                        table[0].select = true

                        // Item 0 is marked selected before it is bound, so the first title starts
                        // highlighted and matches page 0.
                        adapter.items = table
                        // The cast sits inside a try, so a non-RoomBagTitle item or a null name
                        // records an empty string.
                        EventLogger.timetableName =
                            try {
                                (adapter.items[0] as RoomBagTitle).name ?: ""
                            } catch (ex: Exception) {
                                ""
                            }

                        adapter.notifyDataSetChanged()
                        binding.viewPager.adapter = RoomStoreVpAdapter(this@RoomStoreActivity, table)

                        // Every page is kept alive; for example, 5 categories give a limit of 5.
                        // The table is non-empty here, so the limit is at least 1.
                        binding.viewPager.offscreenPageLimit = table.size

                        //设置vp是否可以滑动
                        binding.viewPager.isUserInputEnabled = !isGuide

                        //等顶上去了才可以指定高度
                        binding.titleRecyclerView.post {
                            // The post runs after layout, so the heights are real. For example, a
                            // root 1920 px tall with the title bottom at 400 gives the pager 1520
                            // px.
                            binding.viewPager.apply {
                                val params = layoutParams

                                val rootH = binding.rootContainer.height
                                val titleBottom = binding.titleRecyclerView.bottom
                                params.height = rootH - titleBottom
                                layoutParams = params
                            }
                        }
                    }
                }
            } else {
                ToastHelper.showLongToast(response.msg)
            }
        }
    }

    private val titleAdapter by lazy {
        // A tap only logs the name and moves the pager; the highlight change happens in
        // onPageSelected.
        RoomBagTitleAdapter { position ->
            EventLogger.timetableName =
                try {
                    (adapter.items[position] as RoomBagTitle).name ?: ""
                } catch (ex: Exception) {
                    ""
                }
            binding.viewPager.setCurrentItem(position, true)
        }
    }

    private val adapter = MultiTypeAdapter()

    override fun initListener() {
        binding.ivToolbarBack.setClickDebounced {
            finish()
        }

        // The emitted View is the one the free-goods guide highlights.
        viewModel.rootViewLiveData.observe(this) {
            //引导点击
            showFreeGoodsGuide(it)
        }

        viewModel.hintLiveData.observe(this) {
            checkFreeGoodsReceive()
        }

        // The balances are redrawn only after the fresh user info arrives, not from the cached
        // user.
        LiveDataBus.get().with("addNewGoods").observe(this) {
            //刷新钱
            dialogManager.getUserInfoFromNet {
                refreshCoins()
            }
        }

        LiveDataBus.get().with("showLoadingInStore").observe(this) {
            // A payload that is not a Boolean, or is null, is ignored.
            val isShow = (it as? Boolean)
            if (isShow != null) {
                if (isShow) {
                    RoomStoreActivity@ showLoading()
                } else {
                    RoomStoreActivity@ dismissLoading()
                }
            }
        }
    }

    /**
     * 成为会员后的免费物品弹窗
     */
    private val freeGoodsHelper by lazy {
        // Both free-goods dialogs post true to notifyLiveData from their callbacks.
        FreeGoodsDialog2(
            this
        ) {
            viewModel.notifyLiveData.postValue(true)
        }
    }

    //每日免费物品弹窗
    private val goodsHelper by lazy {
        FreeGoodsDialog(this) {
            viewModel.notifyLiveData.postValue(true)
        }
    }

    override fun initView() {
        //进入我的装扮的时候打点
        EventTracker.reportMyDressupIm()
        EventLogger.logUiLaunch("学生公寓-公寓-家具商城")
        val user = UserManager.getUser()
        // This snapshot of VIP status at open is what onRestart compares against to spot a new
        // VIP.
        isVip = user?.isVip ?: false

        loadingHolder.showLoading()

        // RoomBagTitle items are drawn by titleAdapter, so this registration must exist before any
        // items are shown.
        adapter.register(RoomBagTitle::class.java, titleAdapter)

        refreshCoins()

        //-------------------------------------------jumps
        binding.coinTv.setClickDebounced {
            // The room background music is paused before leaving for another screen.
            RoomConfigHelper.selectStrategy(AppPrefs.isRoomBgm()).pause()
            EventLogger.logUiLaunch("学分任务", "公寓商城")
            TaskActivity.start(it.context)

        }
        binding.diamondTv.setClickDebounced {
            EventTracker.reportFurnitureShopPage("家居商城页面")
            RoomConfigHelper.selectStrategy(AppPrefs.isRoomBgm()).pause()
            EventLogger.logUiLaunch("钻石充值页", "公寓商城")
            EventTracker.selectedType = "公寓商城钻石"
            ChargeCenterActivity.start(it.context)
        }

        // The spacer's height is set to match the status bar.
        binding.topStateBarHeight.layoutParams.height = StatusBarUtil.getStatusBarHeight()

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The old highlight is found by searching rather than tracked, so it is cleared
                // whichever way the page changed. If the same page is selected again, the same
                // item is cleared and then selected.
                val oldPosition =
                    adapter.items
                        .indexOfFirst { titleBean -> (titleBean is RoomBagTitle) && titleBean.select }
                if (oldPosition != -1) {
                    (adapter.items[oldPosition] as RoomBagTitle).select = false
                    adapter.notifyItemChanged(oldPosition, "update")
                }

                (adapter.items[position] as RoomBagTitle).select = true
                adapter.notifyItemChanged(position, "update")

                binding.titleRecyclerView.run {
                    val manager = layoutManager as CenterLayoutManager
                    // A fresh RecyclerView.State is passed because none is available outside a
                    // layout pass.
                    manager.smoothScrollToPosition(binding.titleRecyclerView, RecyclerView.State(), position)
                }
            }
        })

        //标题list
        binding.titleRecyclerView.apply {
            adapter = this@RoomStoreActivity.adapter
            layoutManager = CenterLayoutManager(this@RoomStoreActivity, RecyclerView.HORIZONTAL, false)
        }
    }

    override fun onBackPressed() {
        // Back is ignored while the guide view has children, so the guide cannot be skipped this
        // way.
        if (binding.guideView.childCount <= 0) {
            super.onBackPressed()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        //销毁
        PayManager.release()
    }

    /**
     * On returning from another screen, the balances are refetched, and the code checks whether
     * the user has become VIP since opening.
     */
    override fun onRestart() {
        super.onRestart()
        //刷新钱
        dialogManager.getUserInfoFromNet {
            refreshCoins()
        }

        //先检查是否是vip,如果不是之前不是vip那么这次检测是否是--如果是vip
        if (!isVip) {
            UserManager.getUser()?.let {
                // isVip becomes true only when the dialog is shown. If the goods were already
                // received, the check repeats on each restart.
                if (it.isVip) {
                    //之后看是否领取了
                    val freeGoods = RoomConfigHelper.freeGoods

                    //如果使用过了就不显示了
                    if (freeGoods?.receiveStatus != 1) {
                        isVip = true
                        freeGoodsHelper.showGoods(RoomConfigHelper.freeGoods)
                    }
                }
            }
        }
    }

    /**
     * Any CheckScheduleEvent closes the store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateScheduleEventEvent(event: CheckScheduleEvent) {
        finish()
    }

    /**
     * 未领取时每天弹出一次免费物品弹窗
     */
    private fun checkFreeGoodsReceive() {
        val freeGoods = RoomConfigHelper.freeGoods
        // A null freeGoods also passes this check, because null is not equal to 1.
        if (freeGoods?.receiveStatus != 1) {
            val currentDate = DateUtils.dateCompactFormat().format(Date())
            val prefs = AppPrefs
            // The dialog shows at most once per formatted day: if the stored string equals
            // today's, it is skipped.
            if (prefs.getRoomVipFreeLastTime() != currentDate) {
                goodsHelper.showGoods(RoomConfigHelper.freeGoods)

                prefs.setRoomVipFreeLastTime(currentDate)
            }
        }
    }

    /**
     * 免费物品引导
     */
    private fun showFreeGoodsGuide(layout: View) {

        // Builds one highlight around the given view, with the hint layout 132 dp below it. Only
        // the highlighted view reacts to taps, and a tap posts refreshLiveData.
        val highLightList = ArrayList<HighLightBean>()

        highLightList.add(
            HighLightBean.Builder().setShape(0).setAnchorView(layout)
                .setGlobalCancel(false)
                .setOnlyHighLightClick(true)
                .setGuidLayoutOffsetY(AutoSizeUtils.dp2px(this, 132f)).setHighLightViews(
                    mutableListOf(
                        layout
                    )
                )
                .setLayout(R.layout.guide_touch_free_goods)
                .needCenterInHighlightView(false)
                .setGrvity(Gravity.BOTTOM).setClickListener {
                    EventTracker.reportGuideCk("引导页-3家具点击")
                    viewModel.refreshLiveData.postValue(true)
                }
                .setGlobalCancel(false).build()
        )

        binding.guideView.showGuide(highLightList)
    }

    /**
     * 刷新钱
     */
    private fun refreshCoins() {
        // With no cached user, the labels keep their old text. A null credit or diamond value
        // shows as 0.
        UserManager.getUser()?.let {
            binding.coinTv.text = "${it.credit ?: 0}"
            binding.diamondTv.text = "${it.diamond ?: 0}"
        }
    }
}
