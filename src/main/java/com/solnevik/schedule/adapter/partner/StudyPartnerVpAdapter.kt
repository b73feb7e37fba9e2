/*
 * Supplies a single-page ViewPager2 whose only page is a new `MyPartnerFragment`.
 */
package com.solnevik.schedule.adapter.partner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solnevik.schedule.fragments.partner.MyPartnerFragment

/**
 * 学伴页面的适配器
 * */
class StudyPartnerVpAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        // Every position, including any beyond the count of one, produces a `MyPartnerFragment`.
        return when (position) {
            0 -> {
                MyPartnerFragment.newInstance()
            }
            else -> {
                MyPartnerFragment.newInstance()
            }
        }
    }
}
