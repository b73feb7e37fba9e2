/*
 * Feeds a ViewPager2 with one page, a to-do list fragment created for the given `pairId`.
 */
package com.solnevik.schedule.adapter.partner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solnevik.schedule.beans.resp.partner.PartnerDetailTodoListFragment

class PartnerDetailVpAdapter(fragmentActivity: FragmentActivity, val pairId: String) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        // Each call builds a new fragment instance bound to the same `pairId`.
        return PartnerDetailTodoListFragment.newInstance(pairId)
    }
}
