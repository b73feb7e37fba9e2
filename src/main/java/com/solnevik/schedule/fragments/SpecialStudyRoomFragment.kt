/*
 * Shows a two-column grid of special study rooms for one floor, using a SpecialRoomViewModel
 * shared with the hosting activity. Pull-to-refresh and load-more both call getSpecialData.
 * Results on firstClassRoom replace the list, and results on moreClassRoom are appended to it.
 * Each observer ends the matching refresh-layout state based on hasNext, then shows or hides the
 * empty image. Tapping a room logs events and opens the detail activity with the room id and the
 * floorId taken from the arguments.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.solnevik.schedule.activities.SpecialRoomDetailActivity
import com.solnevik.schedule.adapter.SpecialClassRoomAdapter
import com.solnevik.schedule.beans.resp.DataBean
import com.solnevik.schedule.databinding.FragmentSpecialStudyRoomBinding
import com.solnevik.schedule.helpers.SpecialRoomViewModel
import app.push.EventLogger
import app.push.EventTracker
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import me.simple.nm.ELazyFragment
import t.ext.ViewUtils

class SpecialStudyRoomFragment : ELazyFragment<FragmentSpecialStudyRoomBinding>() {

    private val adapter = SpecialClassRoomAdapter()
    /**
     * Stays -1 until init reads the "floorId" argument that newInstance stores.
     */
    private var floorId = -1
    /**
     * Scoped to requireActivity(), so every fragment in the same activity shares one instance,
     * including its page and searchText. Being lazy, the activity is not needed until the first
     * use.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[SpecialRoomViewModel::class.java]
    }

    override fun init() {
        // A missing bundle and a missing key both give -1.
        floorId = arguments?.getInt("floorId", -1) ?: -1
    }

    override fun lazyLoad() {
    }

    override fun initData() {
        // A first-page result replaces every item. If resp.data is null, the list ends up empty
        // and the empty image is shown.
        viewModel.firstClassRoom.observe(this){ resp ->
            adapter.getMData().clear()
            adapter.getMData().addAll(resp.data ?: arrayListOf())
            adapter.notifyDataSetChanged()
            // hasNext is nullable, and null counts as no more data. That disables load-more until
            // the next refresh.
            if (resp.hasNext == true) {
                binding.smlLayout.finishRefresh()
            } else {
                binding.smlLayout.finishRefreshWithNoMoreData()
            }
            if (adapter.getMData().isEmpty()) {
                ViewUtils.showView(binding.emptyImageView)
            } else {
                ViewUtils.hideView(binding.emptyImageView)
            }
        }
        // Later pages are added after the existing items, so the list only grows until the next
        // first-page result clears it.
        viewModel.moreClassRoom.observe(this) { resp ->
            adapter.getMData().addAll(resp.data ?: arrayListOf())
            adapter.notifyDataSetChanged()
            if (resp.hasNext == true) {
                binding.smlLayout.finishLoadMore()
            } else {
                binding.smlLayout.finishLoadMoreWithNoMoreData()
            }
            if (adapter.getMData().isEmpty()) {
                ViewUtils.showView(binding.emptyImageView)
            } else {
                ViewUtils.hideView(binding.emptyImageView)
            }
        }
    }

    override fun initView() {
        setupViews()
        initListener()
    }

    private fun initListener() {
        binding.smlLayout.setOnRefreshListener(object : OnRefreshListener {
            // Refresh differs from load-more only in setting page 1 before the same getSpecialData call.
            override fun onRefresh(it: RefreshLayout) {
                viewModel.page = 1
                viewModel.getSpecialData(requireActivity(), viewModel.searchText, 2)
            }
        })
        binding.smlLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Does not touch viewModel.page, so which page is requested depends on the view
                // model's current page value.
                viewModel.getSpecialData(requireActivity(), viewModel.searchText, 2)
            }
        })
    }

    private fun setupViews() {
        binding.smlLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        binding.smlLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        adapter.setOnItemClickListener(object : SpecialClassRoomAdapter.OnItemClickListener{
            override fun onItemClick(position: Int, item: DataBean) {
                // Both tracking calls run before navigation, so the detail screen starts with
                // shareSource already set.
                EventLogger.logUiLaunch("专属楼教室详情页", "专属自习")
                EventTracker.shareSource = "专属楼"
                // The room id is sent as a string. floorId is -1 if the fragment was created
                // without arguments.
                SpecialRoomDetailActivity.start(requireActivity(), item.id.toString(), floorId)
            }
        })
        binding.rvSpecialList.apply {
            // Zero durations, together with disabling change animations, make the full-list
            // notifyDataSetChanged updates redraw without animating.
            itemAnimator?.changeDuration = 0
            itemAnimator?.addDuration = 0
            itemAnimator?.moveDuration = 0
            itemAnimator?.removeDuration = 0
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Two columns; items fill left to right, row by row.
            layoutManager = GridLayoutManager(requireContext(), 2)
            // The qualified this is needed because inside apply a bare adapter would resolve to
            // the RecyclerView's own property.
            adapter = this@SpecialStudyRoomFragment.adapter
        }
    }

    companion object {
        fun newInstance(floorId: Int): SpecialStudyRoomFragment {
            val fragment = SpecialStudyRoomFragment()
            val bundle = Bundle()
            // Stored in arguments so the value survives fragment re-creation and is read back in
            // init.
            bundle.putInt("floorId", floorId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
