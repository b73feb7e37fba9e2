/*
 * Supplies ViewPager2 with one goods page per title. Each page gets that title's id, or -1 when
 * the id is null, which leaves the page unable to load.
 */
package com.solnevik.schedule.activities.room

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solnevik.schedule.beans.resp.room.RoomBagTitle

class RoomStoreVpAdapter(fragmentActivity: FragmentActivity, private val titles: List<RoomBagTitle>) :
    FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        val id = titles[position].id
        return RoomStoreGoodsFragment.create(id ?: -1)
    }

    override fun getItemCount(): Int = titles.size
}
