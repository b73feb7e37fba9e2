/*
 * VIP version of the bed-room detail screen. start puts the room, floor, bed, sleep type and
 * one-key flag into the intent. This class only supplies the toolbar, a loading and error wrapper
 * around binding.loadingContent, and the grid spacing, and it reports isVip as true.
 */
package com.solnevik.schedule.activities.sleep

import android.content.Context
import android.content.Intent
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ActivityVipBedRoomDetailBinding
import com.solnevik.schedule.widgets.GridSpaceItemDecoration
import me.simple.nsv.NiceStateView
import app.format.DimenUtils

class VipBedRoomDetailActivity : CommonBedRoomDetailActivity<ActivityVipBedRoomDetailBinding>() {
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            name: String,
            roomId: Int,
            floorId: Int,
            bedId: Int,
            sleepType: Int,
            isOneKeySleeping: Boolean
        ) {
            val intent = Intent(context, VipBedRoomDetailActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("roomId", roomId)
            intent.putExtra("floorId", floorId)
            intent.putExtra("bedId", bedId)
            intent.putExtra("sleepType", sleepType)
            intent.putExtra("isOneKeySleeping", isOneKeySleeping)
            context.startActivity(intent)
        }
    }

    /**
     * Created once on first use, so getItemDecoration returns the same instance on every call.
     */
    private val gridDecoration by lazy {
        GridSpaceItemDecoration(2, 0F, DimenUtils.dp2px(41))
    }

    /**
     * Built on the first showLoading2 or hideLoading2 call, by which time binding must already
     * hold the inflated layout. An error layout is registered, but only the loading and content
     * states are switched here.
     */
    private val loadingHelper by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingContent)
    }

    override fun showLoading2() {
        loadingHelper.showLoading()
    }

    override fun hideLoading2() {
        loadingHelper.showContent()
    }

    override fun initView() {
        super.initView()
        binding.toolBar.run {
            setBackSrcAndClick(R.drawable.icon_live_area_back) {
                finish()
            }
            setStatesBarHeight()
            // roomName comes from the base class and is added directly after the fixed prefix.
            setToolbarTitleNoBig("梦境邮局$roomName")
            setBackSize(DimenUtils.dp2px(46), DimenUtils.dp2px(46))
        }
    }

    override fun isVip(): Boolean = true

    override fun getItemDecoration(): GridSpaceItemDecoration {
        return gridDecoration
    }

    override fun initListener() {

    }
}
