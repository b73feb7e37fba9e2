/*
 * Opens a non-VIP bedroom detail screen built on CommonBedRoomDetailActivity. It fills the base
 * class hooks with its own toolbar setup, a grid item decoration and a NiceStateView for loading.
 * start packs the room, bed, floor, sleep type and one-key flag into intent extras under fixed
 * string keys.
 */
package com.solnevik.schedule.activities.sleep

import android.content.Context
import android.content.Intent
import app.format.DimenUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.widgets.GridSpaceItemDecoration
import com.solnevik.schedule.databinding.ActivityNormalBedRoomDetailBinding
import me.simple.nsv.NiceStateView

class NormalBedRoomDetailActivity : CommonBedRoomDetailActivity<ActivityNormalBedRoomDetailBinding>() {

    private val gridDecoration by lazy {
        // Created once lazily, so getItemDecoration returns the same instance on every call.
        GridSpaceItemDecoration(3, 0F, DimenUtils.dpToPx(35))
    }

    override fun initView() {
        // Runs after the base setup, so the title uses roomName as the base class holds it at that
        // point.
        super.initView()
        binding.toolBar.run {
            setBackSrcAndClick(R.drawable.icon_live_area_back) {
                finish()
            }
            setStatesBarHeight()
            setToolbarTitleNoBig(roomName)
            setBackSize(DimenUtils.dpToPx(46), DimenUtils.dpToPx(46))
        }
    }

    /**
     * Reports false to the base class, marking this as the non-VIP detail variant.
     */
    override fun isVip(): Boolean = false

    override fun getItemDecoration(): GridSpaceItemDecoration = gridDecoration

    private val loadingService: NiceStateView by lazy {
        NiceStateView.newBuilder().registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingContent)
    }

    /**
     * Both loading hooks drive the same NiceStateView wrapped around loadingContent.
     */
    override fun showLoading2() {
        loadingService.showLoading()
    }

    override fun hideLoading2() {
        loadingService.showContent()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, name: String, roomId: Int, bedId: Int, floorId: Int, sleepType: Int, isOneKeySleeping: Boolean) {
            Intent(context, NormalBedRoomDetailActivity::class.java).run {
                putExtra("name", name)
                putExtra("roomId", roomId)
                putExtra("floorId", floorId)
                putExtra("bedId", bedId)
                putExtra("sleepType", sleepType)
                putExtra("isOneKeySleeping", isOneKeySleeping)
                context.startActivity(this)
            }

        }
    }

    /**
     * Registers no listeners of its own and does not call super.
     */
    override fun initListener() {
    }
}
