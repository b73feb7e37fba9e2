/*
 * Supplies the two ViewPager2 pages of the user's sign-in list: in-progress entries at position 0
 * and completed ones at position 1.
 */
package com.solnevik.schedule.activities.signInPark

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class SignInListVpAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 yields the completed list.
        return if (position == 0)
            MySignInListDoingFragment.newInstance()
        else
            MySignInListCompleteFragment.newInstance()
    }
}
