/*
 * Shows the rooms the user has joined in a two-column grid with pull-to-refresh. The view model is
 * scoped to the host activity, so it is shared with other fragments there. lazyLoad and each
 * pull-to-refresh request the joined rooms, and every LiveData emission replaces the list, toggles
 * the empty image, ends the refresh and may report a count. A tap opens the room detail screen
 * with the floorId taken from the arguments that newInstance sets.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.push.EventLogger
import app.push.EventTracker
import app.push.UserManager
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.solnevik.schedule.activities.SpecialRoomDetailActivity
import com.solnevik.schedule.adapter.SpecialClassRoomAdapter
import com.solnevik.schedule.beans.resp.DataBean
import com.solnevik.schedule.databinding.FragmentSpecialJoinedRoomBinding
import com.solnevik.schedule.helpers.SpecialRoomViewModel
import me.simple.nm.ELazyFragment
import t.ext.ViewUtils

class SpecialJoinedRoomFragment: ELazyFragment<FragmentSpecialJoinedRoomBinding>() {
    /**
     * Stays true until the first emission, so the first count report comes from the observer and
     * later ones come from visibility changes.
     */
    private var isFirstLoad = true
    private val adapter = SpecialClassRoomAdapter()
    /**
     * The lazy delegate defers requireActivity() until first use, because it throws before the
     * fragment is attached.
     */
    private val viewModel by lazy { ViewModelProvider(
        requireActivity(),
        ViewModelProvider.NewInstanceFactory()
    )[SpecialRoomViewModel::class.java]}
    private var floorId = -1
    override fun init() {
        // Falls back to -1 when there are no arguments or the key is absent.
        floorId = arguments?.getInt("floorId", -1)?: -1
    }
    private fun setupViews() {
        // 设置 SmartRefreshLayout
        binding.smlLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        binding.smlLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        binding.smlLayout.setEnableLoadMore(false)
        // The result comes back through the joinedRooms observer, which calls finishRefresh.
        binding.smlLayout.setOnRefreshListener { refreshLayout ->
            viewModel.requestJoinedRoom(requireActivity())
        }


        adapter.setOnItemClickListener(object : SpecialClassRoomAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: DataBean) {
                EventLogger.instance.logUiLaunch("专属楼教室详情页", "我加入的")
                EventTracker.instance.shareSource = "专属楼"
                SpecialRoomDetailActivity.start(requireActivity(), item.id.toString(), floorId)
            }
        })

        // RecyclerView 动画控制
        binding.rvSpecialList.itemAnimator?.apply {
            // Zero durations make whole-list replacements appear instantly instead of animating.
            changeDuration = 0
            addDuration = 0
            moveDuration = 0
            removeDuration = 0
        }
        (binding.rvSpecialList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvSpecialList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvSpecialList.adapter = adapter
    }

    override fun initView() {
        setupViews()
    }
    override fun initData() {
        //通过 LiveData 观察数据变化
        viewModel.joinedRooms.observe(this, Observer { rooms ->
            adapter.getMData().clear()
            // Each emission replaces the whole list, so a full notifyDataSetChanged is used.
            adapter.getMData().addAll(rooms)
            adapter.notifyDataSetChanged()
            if(adapter.getMData().isEmpty()){
                ViewUtils.showView(binding.ivSpecialEmpty)
            }else{
                ViewUtils.hideView(binding.ivSpecialEmpty)
            }
            // Runs on every emission, including the one caused by lazyLoad, not only after a pull.
            binding.smlLayout.finishRefresh()
            if (isFirstLoad) {
                // Counts the rooms whose userId differs from the current user's id. For example,
                // with three rooms and one owned by the user, it reports "2"; with no user, every
                // room with a non-null userId counts.
                EventTracker.instance.reportZxsZsJoinIm(adapter.getMData().filter { it.userId != UserManager.instance.getUser()?.id }.size.toString())
                isFirstLoad = false
            }
        })
    }

    override fun lazyLoad() {
        // This is the first request, and its result lands in the observer registered in initData.
        viewModel.requestJoinedRoom(requireActivity(), true)

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the first emission, the adapter is still empty and the observer has not yet sent
        // the first report.
        if (isVisibleToUser && !isFirstLoad) {
            EventTracker.instance.reportZxsZsJoinIm(adapter.getMData().filter { it.userId != UserManager.instance.getUser()?.id }.size.toString())
        }
    }
    companion object {
        fun newInstance(floorId: Int): SpecialJoinedRoomFragment {
            val fragment = SpecialJoinedRoomFragment()
            val args = Bundle()
            args.putInt("floorId", floorId)
            fragment.arguments = args
            return fragment
        }
    }
}
