package com.solnevik.schedule.fragments.partner

import androidx.lifecycle.ViewModelProvider
import app.partner.PartnerMorePanelDialog
import app.push.PartnerTodoHelper
import com.solnevik.schedule.activities.PartnerStatisticActivity
import com.solnevik.schedule.activities.partner.MyPartnerViewModel
import com.solnevik.schedule.activities.partner.PartnerInterActionActivity
import com.solnevik.schedule.adapter.partner.StudyPartnerVpAdapter
import com.solnevik.schedule.databinding.FragmentStudyPartnerBinding
import me.simple.nm.ELazyFragment

/**
 * 学伴: the main screen's partner tab. Its pager holds MyPartnerFragment; the top icons open the
 * interactions page, the statistics and the more panel (with the partner data MyPartnerFragment loaded).
 */
class StudyPartnerFragment : ELazyFragment<FragmentStudyPartnerBinding>() {

    override fun init() {}

    override fun initView() {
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
}
