package com.solnevik.schedule.fragments.partner

import com.solnevik.schedule.activities.partner.PartnerInterActionActivity
import com.solnevik.schedule.adapter.partner.StudyPartnerVpAdapter
import com.solnevik.schedule.databinding.FragmentStudyPartnerBinding
import me.simple.nm.ELazyFragment

/**
 * 学伴: the main screen's partner tab. Its pager holds MyPartnerFragment; the top icon opens the
 * interactions page.
 */
class StudyPartnerFragment : ELazyFragment<FragmentStudyPartnerBinding>() {

    override fun init() {}

    override fun initView() {
        binding.viewPager.adapter = StudyPartnerVpAdapter(requireActivity())
        binding.partnerInterActionImg.setOnClickListener {
            PartnerInterActionActivity.launch(requireContext())
        }
    }

    override fun initData() {}

    override fun lazyLoad() {}
}
