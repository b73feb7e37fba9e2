/*
 * Shows the ranking from the shared view model's rankList LiveData with the self-rank row enabled,
 * appending each emission to the list before refreshing the adapter.
 */
package com.solnevik.schedule.fragments

import com.solnevik.schedule.databinding.FragmentSpecialRoomRankBinding

class SpecialRoomRankFragment: CommonSpecialRoomRankFragment<FragmentSpecialRoomRankBinding>() {
    override fun isSelfRankVisible(): Boolean {
        return true
    }

    override fun initData() {
        viewModel.rankList.observe(this) {
            rankList.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun init() {

    }

    override fun lazyLoad() {
    }
}
