/*
 * Supplies ViewPager2 with two pages: the check-in fragment, which gets from, and the check-in
 * group fragment.
 */
package com.solnevik.schedule.activities.signInPark

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ParkSignAndGroupVpAdapter (val from:String,fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
       // Position 1 gets the group fragment.
       return if(position == 0){
           ParkOfSignInFragment.newInstance(from)
       } else{
           ParkOfSignGroupFragment.newInstance()
       }
    }
}
