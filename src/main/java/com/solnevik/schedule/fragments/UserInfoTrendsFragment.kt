/*
 * Shows one user's trends as a paged list with pull-to-refresh and load-more. newInstance stores
 * the user id in the arguments, init reads it back, initView wires the listeners, and lazyLoad
 * starts the first refresh. Both listeners share the page counter with getUserTrends: a refresh
 * resets it so the result replaces the list, while a load-more appends. After each successful
 * load, the empty-state text is chosen using the hosting activity's user info.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.adapter.UserTrendsListAdapter
import com.solnevik.schedule.databinding.FragmentUserInfoTrendsBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.ELazyFragment

class UserInfoTrendsFragment : ELazyFragment<FragmentUserInfoTrendsBinding>() {
    /**
     * Next page to request; 1 means the next result replaces the adapter data instead of appending
     * to it.
     */
    private var page = 1
    private var adapter = UserTrendsListAdapter()
    /**
     * Null if the fragment has no arguments, or 0 if the key is missing.
     */
    private var userId: Int? = 0

    companion object {
        fun newInstance(userId: Int): UserInfoTrendsFragment {
            val fragment = UserInfoTrendsFragment()
            val bundle = Bundle()
            bundle.putInt("userId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun init() {
        userId = arguments?.getInt("userId", 0)
    }

    override fun initView() {
        setupRecyclerView()
    }

    override fun initData() {

    }

    override fun lazyLoad() {
        // Fires the refresh listener set in setupRecyclerView, which requests page 1.
        binding.srlLayout.autoRefresh()
    }

    private fun setupRecyclerView() {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvList.adapter = adapter
        binding.srlLayout.setOnRefreshListener {
            page = 1
            getUserTrends()
        }
        binding.srlLayout.setOnLoadMoreListener {
            getUserTrends()
        }
    }

    private fun getUserTrends() {
        // On any thrown error, ApiManager.handleError runs and both indicators are stopped, so the
        // layout is not left spinning.
        launchWithLifecycleDefaults(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            binding.srlLayout.finishRefresh()
            binding.srlLayout.finishLoadMore()
        }) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getProfileDynamic(userId!!, page, 20)
            }
            if (result.isSuccessful) {
                val data = result.data
                if (page == 1) {
                    // After page 1 loads, pull-to-refresh is turned off, so later requests come
                    // only from load-more.
                    binding.srlLayout.setEnableRefresh(false)
                    data?.data?.let {
                        adapter.setData(it)
                    }
                } else {
                    data?.data?.let {
                        adapter.addData(it)
                    }
                }
                // Advanced after every successful response, including an empty one. For example,
                // once page 1 loads, the next load-more asks for page 2 with 20 items.
                page++
                binding.srlLayout.finishRefresh()
                // hasNext decides whether load-more stays available or the no-more-data state is
                // shown.
                if (data?.hasNext == true) {
                    binding.srlLayout.finishLoadMore()
                } else {
                    binding.srlLayout.finishLoadMoreWithNoMoreData()
                }
                // Another user's empty profile may simply be hidden from visitors
                if (adapter.itemCount == 0) {
                    // The text depends on display flags only when a visitor is viewing someone
                    // else's profile.
                    if (userId != UserManager.getUser()?.id) {
                        if (!hasDisplayFlags()) {
                            binding.tvEmpty.text = "该用户没有对外展示~"
                        }else{
                            binding.tvEmpty.text = "暂时没有数据~"
                        }
                    } else {
                        binding.tvEmpty.text = "暂时没有数据~"
                    }
                } else {
                    binding.tvEmpty.text = ""
                }
            } else {
                ToastHelper.showLongToast(result.msg)
                binding.srlLayout.finishRefresh()
                binding.srlLayout.finishLoadMore()
            }
        }
    }

    /**
     * True if the hosting UserInfoActivity's userInfo enables clock, note or self-study display;
     * false when userInfo is null.
     */
    private fun hasDisplayFlags(): Boolean {
        return (activity as UserInfoActivity).userInfo?.run {
            displayClock == true || displayNote == true || displaySelfStudy == true
        } ?: false
    }
}
