/*
 * Supplies the four pages of the study-partner interaction pager. A page index maps to a fixed
 * fragment type, and a fresh instance is created each time the pager asks for that page.
 */
package com.solnevik.schedule.adapter.partner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solnevik.schedule.fragments.partner.MyGiftFragment
import com.solnevik.schedule.fragments.partner.PartnerNewPartnerFragment
import com.solnevik.schedule.fragments.partner.PartnerReceiveEncourageFragment
import com.solnevik.schedule.fragments.partner.PartnerSeeMeFragment

/**
 * 学伴互动页面的适配器
 * */
class StudyPartnerInteractionVpAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        // Order matters: the index here must match the tab order used by whatever pager this
        // adapter is attached to.
        return when (position) {
            0 -> {
                PartnerNewPartnerFragment.newInstance()
            }
            1 -> {
                PartnerSeeMeFragment.newInstance()
            }
            2 -> {
                PartnerReceiveEncourageFragment.newInstance()
            }
            3 -> {
                MyGiftFragment.newInstance()
            }
            else -> {
                // With a count of 4, the pager only requests positions 0–3, so this branch runs
                // only when the method is called directly with another index.
                PartnerReceiveEncourageFragment.newInstance()
            }
        }
    }
}
