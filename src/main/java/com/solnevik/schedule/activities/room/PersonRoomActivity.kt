package com.solnevik.schedule.activities.room

import android.content.Context
import android.content.Intent
import app.config.GetConfigHelper
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.ToastHelper
import app.push.UserManager
import app.room.guide.media.RoomConfigHelper
import com.solnevik.schedule.beans.event.BuyRoomGoodsEvent
import com.solnevik.schedule.databinding.ActivityPersonZoomActivityBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.ktx.registerOnCreate
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The user's apartment: the furniture placed last time (cached, then the server's) laid out on the
 * room's background, with the room's menu, bag and drag layer doing their own work over it, and
 * the room's music while the page is in front.
 */
class PersonRoomActivity : NiceActivity<ActivityPersonZoomActivityBinding>() {

    private val music get() = RoomConfigHelper.selectStrategy(AppPrefs.isRoomBgm())

    override fun initView() {
        EventBus.getDefault().registerOnCreate(this)
        // The room's layers find each other through these: a bag item is dragged on bgDragView, dropped into
        // bgView, and bgView asks the menu about its state.
        binding.bgDragView.dressView = binding.bgView
        binding.bgView.dragLayout = binding.bgDragView
        binding.bgView.menuView = binding.menuView
        RoomConfigHelper.loadCachedGoods()?.let { binding.bgView.setDatas(it.toMutableList()) }
        music.start()
        music.play(this)
    }

    override fun initData() {
        showPurse()
        // The store, opened from this room's menu, offers the free goods fetched here.
        RoomConfigHelper.fetchFreeGoods()
        // A buy in the room store (RoomGoodsDetailDialog) spends credit or diamonds; it, the store's free offer and a
        // piece placed or taken out of the room change the bag too.
        LiveDataBus.get().with("addNewGoods").observe(this) { showPurse(); binding.bagView.updateBag() }
        launchWithLifecycle(CoroutineExceptionHandler { _, e -> ApiManager.handleError(e) }) {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getDefaultOutfit() }
            val goods = resp.data
            if (resp.isSuccessful && goods != null) {
                RoomConfigHelper.saveCachedGoods(goods)
                binding.bgView.setDatas(goods.toMutableList())
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    override fun initListener() {}

    /** The menu's credit (its tap opens the tasks) and diamonds (the top-up), the user's reloaded from the server. */
    private fun showPurse() {
        GetConfigHelper(this).getUserInfoFromNet {
            val user = UserManager.getUser()
            binding.menuView.binding.coinTv.text = (user?.credit ?: 0).toString()
            binding.menuView.binding.diamondTv.text = (user?.diamond ?: 0).toString()
        }
    }

    /** A top-up (ChargeCenterActivity) changes the diamonds. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyRoomGoods(@Suppress("UNUSED_PARAMETER") event: BuyRoomGoodsEvent) = showPurse()

    override fun onBackPressed() {
        if (binding.bagView.isExpanded()) binding.bagView.dismiss() else super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        music.resume()
    }

    override fun onPause() {
        super.onPause()
        music.pause()
    }

    override fun onDestroy() {
        binding.bgView.releaseResources()
        RoomConfigHelper.resourceManager.releaseMediaPlayer()
        super.onDestroy()
    }

    companion object {
        /** The room background's width and height, the units the furniture is placed in. */
        const val guideOffsetA = 3946
        const val guideOffsetB = 2436

        fun start(context: Context) {
            context.startActivity(Intent(context, PersonRoomActivity::class.java))
        }
    }
}
