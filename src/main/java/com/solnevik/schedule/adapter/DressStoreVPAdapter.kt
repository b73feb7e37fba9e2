/*
 * Supplies ViewPager2 pages, one StudyDressGoodsFragment per TypeBean, each built from the
 * adapter's shared type value and that entry's typeId; the page count is the size of types.
 */
package com.solnevik.schedule.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solnevik.schedule.beans.resp.TypeBean
import com.solnevik.schedule.fragments.StudyDressGoodsFragment

class DressStoreVPAdapter(ctx: FragmentActivity, val types: List<TypeBean>, val type: Int) :
    FragmentStateAdapter(ctx) {
    override fun createFragment(position: Int): Fragment {
        return StudyDressGoodsFragment.newInstance(type, types[position].typeId)
    }

    override fun getItemCount(): Int {
        return types.size
    }
}
