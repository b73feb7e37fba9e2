/*
 * Gives a ViewPager2 exactly three pages: yesterday, today and tomorrow at positions 0, 1 and 2.
 * Each call builds a new fragment, and any other position also yields tomorrow.
 */
package com.solnevik.schedule.activities.signInPark

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class VpAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ParkOfSignForYesterdayFragment.newInstance()
        1 -> ParkOfSignForTodayFragment.newInstance()
        else -> ParkOfSignForTomorrowFragment.newInstance()
    }
}
