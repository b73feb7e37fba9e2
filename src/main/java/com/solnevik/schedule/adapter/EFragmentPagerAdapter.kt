/*
 * Serves pages for a FragmentPagerAdapter from a public mutable list that callers fill; getItem
 * indexes it directly by position, and the page count follows the list size.
 */
package com.solnevik.schedule.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 分页适配器
 */
class EFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    val fragments = mutableListOf<Fragment>()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
