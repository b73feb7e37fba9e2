/*
 * Supplies one ViewPager2 page per goods type, each a SleepingDressGoodsFragment built from the
 * adapter-wide type and that entry's typeId; the page count follows the list size.
 */
package com.solnevik.schedule.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.solnevik.schedule.beans.resp.TypeBean
import com.solnevik.schedule.fragments.SleepingDressGoodsFragment

class SleepingDressStoreVPAdapter(
    ctx: FragmentActivity, val list: List<TypeBean>,
    val type: Int
) : FragmentStateAdapter(ctx) {
    override fun createFragment(position: Int): Fragment {
        return SleepingDressGoodsFragment.newInstance(type, list[position].typeId)
    }

    override fun getItemCount(): Int {
        return list.size
    }


}
