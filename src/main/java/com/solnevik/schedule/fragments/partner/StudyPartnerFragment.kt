package com.solnevik.schedule.fragments.partner

import androidx.lifecycle.ViewModelProvider
import app.partner.PartnerMorePanelDialog
import app.push.PartnerTodoHelper
import com.solnevik.schedule.activities.PartnerStatisticActivity
import com.solnevik.schedule.activities.partner.MyPartnerViewModel
import com.solnevik.schedule.activities.partner.PartnerInterActionActivity
import com.solnevik.schedule.adapter.partner.StudyPartnerVpAdapter
import com.solnevik.schedule.beans.event.partner.RefreshPartnerUnRedEvent
import com.solnevik.schedule.beans.resp.partner.StudyPartnerUnRedResp
import com.solnevik.schedule.databinding.FragmentStudyPartnerBinding
import me.simple.nm.ELazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.hideView
import t.ext.showView

/**
 * 学伴: the main screen's partner tab. Its pager holds MyPartnerFragment; the top icons open the
 * interactions page, the statistics and the more panel (with the partner data MyPartnerFragment loaded).
 * The interactions icon shows how many of its items are unread (momentNews, as MyPartnerFragment loads it).
 */
class StudyPartnerFragment : ELazyFragment<FragmentStudyPartnerBinding>() {

    override fun init() {}

    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        PartnerTodoHelper.unRedResp?.let { showUnRead(it) }
        binding.viewPager.adapter = StudyPartnerVpAdapter(requireActivity())
        binding.partnerInterActionImg.setOnClickListener {
            PartnerInterActionActivity.launch(requireContext())
        }
        binding.statisticImg.setOnClickListener {
            PartnerStatisticActivity.start(requireContext())
        }
        binding.partnerMoreImg.setOnClickListener {
            val partner = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(MyPartnerViewModel::class.java)
            PartnerMorePanelDialog(requireActivity()).showWithData(partner.partnerData.value?.userBuddyInfo, PartnerTodoHelper.getRequireResp())
        }
    }

    override fun initData() {}

    override fun lazyLoad() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnReadChanged(event: RefreshPartnerUnRedEvent) {
        showUnRead(event.params)
    }

    /** The interactions' new partners, encouragements, unopened gifts and views; none hides the count. */
    private fun showUnRead(resp: StudyPartnerUnRedResp) {
        val count = (resp.msgNewBuddy ?: 0) + (resp.msgEncourageBuddy ?: 0) + (resp.giftNotOpen ?: 0) + (resp.nsgViewBuddy ?: 0)
        binding.unreadTv.text = count.toString()
        if (count > 0) binding.unreadTv.showView() else binding.unreadTv.hideView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
