/*
 * Shows a room's member ranking screen, with the current user's own rank card above a ViewPager2
 * of one or more pages. initData reads the room id, master id and page count from the launch
 * intent and copies the two ids into the activity-scoped view model. It then builds the pager and
 * starts one request for the rank data. The request runs on the IO dispatcher. Its result fills
 * the header through bindPersonInfo and publishes the non-null rank entries to the view model. The
 * extra keys used by start must match the ones read back in initData.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SpanUtils
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.SpecialRoomPersonRankResp
import com.solnevik.schedule.beans.resp.User
import com.solnevik.schedule.databinding.ActivitySpecialRoomPersonManagementBinding
import com.solnevik.schedule.fragments.SpecialRoomNoQualifiedFragment
import com.solnevik.schedule.fragments.SpecialRoomRankFragment
import app.format.ImageLoader
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.LogUtil
import app.push.StatusBarUtil
import app.push.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bumptech.glide.Glide
import me.simple.nm.NiceActivity
import t.ext.ViewUtils

/**
 * 个人排行榜
 */
class SpecialRoomPersonManagementActivity : NiceActivity<ActivitySpecialRoomPersonManagementBinding>() {


    /**
     * Built by ViewModelProvider(this), so the instance is scoped to this activity and is the same
     * one any other code using that scope gets.
     */
    private val viewModel: SpecialRoomPersonRankViewModel by lazy {
        ViewModelProvider(this).get(SpecialRoomPersonRankViewModel::class.java)
    }
    private var roomId: String? = ""
    private var masterId: Int? = 0
    /**
     * Page count for the pager: below 2 shows only the ranking tab, and 2 or more adds the
     * unqualified-members tab.
     */
    private var fragmentCount: Int = 1

    companion object Launcher {
        @JvmStatic
        fun start(
            context: Context,
            roomId: String,
            fragmentCount: Int,
            masterId: Int,
        ) {
            // These extra keys must stay identical to the keys read in initData.
            val intent = Intent(context, SpecialRoomPersonManagementActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("masterId", masterId)
            intent.putExtra("fragmentCount", fragmentCount)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        EventLogger.instance.logUiLaunch("专属教室详情页-成员排行榜")
        intent?.let {
            roomId = it.getStringExtra("roomId")
            // Missing extras fall back to masterId 0 and fragmentCount 1, which gives a
            // single-page screen.
            masterId = it.getIntExtra("masterId", 0)
            fragmentCount = it.getIntExtra("fragmentCount", 1)
            viewModel.roomId.value = roomId
            viewModel.masterId.value = masterId
            if (fragmentCount < 2) {
                binding.topTitle.setData("成员排名", "", binding.viewPager)
            } else {
                binding.topTitle.setData("成员排名", "未达标成员", binding.viewPager)
                // Relabels the second tab each time the count changes, so a count of 3 shows
                // "未达标成员(3)".
                viewModel.unqualifiedCount.observe(this) {
                    binding.topTitle.setData("成员排名", "未达标成员($it)", binding.viewPager)
                }
            }
        }

        // Set only after the intent is read, so the adapter receives the final fragmentCount.
        binding.viewPager.adapter = VpAdapter(fragmentCount, this)

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Passes the selected page to the title bar so its highlighted tab follows swipes.
                binding.topTitle.setPos(position)
                LogUtil.instance.logAlert("ssssssssss$position")
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }
        })
        //个人排行榜
        getData()
    }


    private fun getData() {
        launchWithLifecycleDefaults {
            // The network call runs on IO, and the result is handled back in the lifecycle-bound
            // coroutine where views can be touched.
            val res = withContext(Dispatchers.IO) {
                // A null roomId is sent as an empty string rather than skipping the request.
                ApiManager.getApiService().getSpecialRoomPersonRank(roomId ?: "")
            }
            if (res.isSuccessful) {
                res.data?.let { data ->
                    bindPersonInfo(data)
                    // Null entries are dropped before publishing, and a null rankData publishes
                    // null.
                    viewModel.rankList.value = data.rankData?.filterNotNull()
                }
            } else {
                ToastHelper.instance.showLongToast(res.msg)
            }
        }
    }

    private fun bindPersonInfo(data: SpecialRoomPersonRankResp) {
        val bind = binding

        if (data?.userData?.isInStudy == true) {
            ViewUtils.showView(bind.isStudying)
        } else {
            ViewUtils.hideView(bind.isStudying)
        }

        ImageLoader.load(bind.headImage, data?.userData?.avatar)

        bind.userNameTv.setFriendName(
            data?.userData?.nickName.toString(),
            data?.userData?.userId.toString()
        )
        bind.signTv.text = data?.userData?.signature
        // A missing rank is displayed as 0.
        bind.numberInRoomTv.text = (data?.userData?.rank ?: 0).toString()

        // The master badge takes precedence over VIP, and when neither applies, vipFlag's
        // visibility is left as it was.
        if (FriendShipAndMasterManager.isMaster(data?.userData?.userId.toString())) {
            ViewUtils.showView(bind.vipFlag)
            Glide.with(this).asDrawable().load(R.drawable.icon_master_flag).into(bind.vipFlag)
        } else {
            if (User.isVip(data?.userData?.vipState ?: 0)) {
                ViewUtils.showView(bind.vipFlag)
                Glide.with(this).asDrawable().load(R.drawable.icon_vip_light).into(bind.vipFlag)
            }
        }

        val studyNum: Int = data?.userData?.selfStudyNum ?: 0  //自习人数
        val continueStudyCount: Int = data?.userData?.tags?.CONTINUOUSSTUDY ?: 0  //连续自习
        val totalStudyCount: Int = data?.userData?.tags?.TOTALSTUDY ?: 0  //总自习
        val getUpTime: CharSequence = data?.userData?.tags?.GETUP ?: ""  //起床
        val sleepTime: CharSequence = data?.userData?.tags?.SLEEP ?: ""  //睡觉

        val spanUtils = SpanUtils()
        val negativeColor = Color.parseColor("#B85F4A")
        val normalColor = Color.parseColor("#80333333")
        // Each setForegroundColor colours the segment appended just before it. For example, 5, 20
        // and 3 render as "5天 连续自习    20天 总自习    3人在自习中" with the numbers in the accent colour.
        spanUtils.append("${continueStudyCount}天").setForegroundColor(negativeColor).append(" 连续自习")
            .setForegroundColor(normalColor)
        spanUtils.append("    ${totalStudyCount}天").setForegroundColor(negativeColor).append(" 总自习")
            .setForegroundColor(normalColor)
        spanUtils.append("    ${studyNum}人在自习中").setForegroundColor(negativeColor)

        bind.studyTimeTv.text = spanUtils.create()

        // Empty or missing times fall back to the "--:--" placeholder.
        if (getUpTime.isEmpty()) {
            bind.getUpTimeTv.text = "--:--"
        } else {
            bind.getUpTimeTv.text = getUpTime
        }
        if (sleepTime.isEmpty()) {
            bind.sleepTimeTv.text = "--:--"
        } else {
            bind.sleepTimeTv.text = sleepTime
        }

    }

    override fun initView() {
        StatusBarUtil.setStatusBarTransparent(this)
        binding.toolbar.apply {
            titleText.text = "个人排行榜"
            ViewUtils.setClickDebounced(backImage) {
                finish()
            }
            ViewUtils.hideView(moreImage)
        }
    }

    override fun initListener() {

    }

    /**
     * Position 1 creates SpecialRoomNoQualifiedFragment, and every other position creates
     * SpecialRoomRankFragment. A fragmentCount above 2 therefore adds extra ranking pages.
     */
    class VpAdapter(val fragmentCount: Int, fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        override fun createFragment(position: Int): Fragment {
            return if (position == 1) {
                SpecialRoomNoQualifiedFragment()
            } else {
                SpecialRoomRankFragment()
            }
        }

        override fun getItemCount(): Int {
            // The page count comes straight from the launch extra.
            return fragmentCount
        }
    }
}
