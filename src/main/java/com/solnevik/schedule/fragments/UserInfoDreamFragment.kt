/*
 * Shows one user's wishes in a paged list with pull-to-refresh and load-more, and lets the user
 * report or delete each item. The host activity must be a UserInfoActivity, which provides the
 * loading indicator and the profile's display flag. init reads userId from the arguments, and
 * lazyLoad starts an auto refresh. Its listener resets the shared page counter and calls
 * fetchUserDreams, and later load-more calls reuse that counter. Both fetching and deleting end in
 * updateEmptyView, so the empty text follows the adapter's item count.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.ReportDeleteDialog
import app.dialog.ReportDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.adapter.UserDreamListAdapter
import com.solnevik.schedule.beans.req.ReportSpecialRoomReq
import com.solnevik.schedule.beans.resp.DynamicDataBean
import com.solnevik.schedule.databinding.FragmentUserInfoDreamBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.simple.nm.ELazyFragment

class UserInfoDreamFragment : ELazyFragment<FragmentUserInfoDreamBinding>() {
    /**
     * Next page to request, counting from 1. Refresh resets it to 1, and each successful fetch
     * moves it forward by one.
     */
    private var page = 1

    private val adapter = UserDreamListAdapter()


    /**
     * Set in init. It is compared with the signed-in user's id to pick the dialog options and the
     * empty text.
     */
    private var userId: Int? = 0

    /**
     * Deletes on the server first. Only after a successful response does it remove row pos
     * locally. The server message is shown as a toast either way, and the loading indicator is
     * dismissed on both the normal and the exception path.
     */
    private fun deleteDream(id: Int, pos: Int) {
        (activity as UserInfoActivity).showLoading()
        launchWithLifecycle(this, CoroutineExceptionHandler { coroutineContext, throwable ->
            ApiManager.handleError(throwable)
            (activity as UserInfoActivity).dismissLoading()
        }) {
            val response = withContext(Dispatchers.IO) {
                ApiManager.apiService.removeWish(mapOf("id" to id))
            }
            if (response.isSuccessful) {
                adapter.removeAt(pos)
                updateEmptyView()
            }
            ToastHelper.instance.showLongToast(response.msg)
            (activity as UserInfoActivity).dismissLoading()

        }

    }

    /**
     * Returns true only when the activity's userInfo exists and its displayWish is true. A null
     * profile counts as not displayed.
     */
    private fun isDisplayWish(): Boolean {
        val userResp = (activity as UserInfoActivity).userInfo
        if (userResp?.displayWish == true)
            return true;
        return false;

    }

    /**
     * Requests pages of 20 items for userId, so init must have run first. The exception handler
     * stops both refresh and load-more so the indicators do not stay spinning.
     */
    private fun fetchUserDreams() {
        launchWithLifecycle(this, CoroutineExceptionHandler { coroutineContext, throwable ->
            ApiManager.handleError(throwable)
            binding.srlLayout.finishRefresh()
            binding.srlLayout.finishLoadMore()
        }) {
            val response = withContext(Dispatchers.IO) {
                ApiManager.apiService.getProfileWish(userId!!, page, 20)
            }
            if (response.isSuccessful) {
                val data = response.data
                // For example, the first refresh fetches page 1, replaces the list and sets page
                // to 2. The next load-more then appends page 2 and sets page to 3.
                if (page == 1) {
                    // After the first page succeeds, pull-to-refresh is turned off, so later loads
                    // come only from load-more.
                    binding.srlLayout.setEnableRefresh(false)
                    data?.data?.let { adapter.replaceData(it) }
                } else {

                    data?.data?.let { adapter.addData(it) }
                }
                page++
                binding.srlLayout.finishRefresh()
                // A null data or a false hasNext marks the footer as having no more data, which
                // ends further load-more callbacks.
                if (data != null && data.hasNext) {
                    binding.srlLayout.finishLoadMore()
                } else {
                    binding.srlLayout.finishLoadMoreWithNoMoreData()
                }
                updateEmptyView()
            } else {
                // On failure page stays unchanged, so the next load-more asks for the same page
                // again.
                ToastHelper.instance.showLongToast(response.msg)
                binding.srlLayout.finishRefresh()
                binding.srlLayout.finishLoadMore()
            }
        }
    }

    override fun init() {
        // Falls back to 0 when the key is absent, and is null when no arguments bundle was set.
        userId = arguments?.getInt("userId", 0)

    }

    override fun initData() {
    }

    override fun initView() {
        initRecyclerView()
        adapter.setOnItemMoreClickListener(object : UserDreamListAdapter.OnItemMoreClickListener {
            override fun onMoreClick(pos: Int, dynamicDataBean: DynamicDataBean) {
                // Tells the dialog whether the signed-in user owns this profile. The report
                // callback skips a null id. The delete callback uses the row position captured
                // when the item was clicked.
                ReportDeleteDialog(
                    requireContext(),
                    dynamicDataBean.id,
                    UserManager.instance.getUser()?.id == userId,
                    { id -> id?.let { showReportDialog(it) } },
                    { id -> deleteDream(id!!, pos) }).show()
            }
        })
    }

    private fun initRecyclerView() {
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@UserInfoDreamFragment.adapter
        }
        binding.srlLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                fetchUserDreams()
            }
        })
        binding.srlLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                fetchUserDreams()
            }
        })
    }

    private fun showReportDialog(id: Int) {
        EventLogger.instance.logUiClick("举报","个人主页")
        // Sends the item id together with the chosen type, reason, free text and image URLs. On
        // success it logs the report event and shows the success string.
        ReportDialog(requireContext(), "USER_DREAM") { type, reason, reasonStr, reportImageUrls ->
            launchWithLifecycle(this, CoroutineExceptionHandler { _, throwable ->
                ApiManager.handleError(throwable)

            }) {
                val response = withContext(Dispatchers.IO) {
                    ApiManager.apiService.reportSpecial(ReportSpecialRoomReq(id, type, reasonStr, reason, reportImageUrls))
                }
                if (response.isSuccessful) {
                    EventLogger.instance.logReport("个人主页")
                    ToastHelper.instance.showLongToast(getString(R.string.report_success))
                } else {
                    ToastHelper.instance.showLongToast(response.msg)
                }
            }

        }.show()
    }

    override fun lazyLoad() {
        // autoRefresh calls the onRefresh listener, so the first load always starts from page 1.
        binding.srlLayout.autoRefresh()
    }

    companion object {
        fun newInstance(
            userId: Int
        ): UserInfoDreamFragment {
            val fragment = UserInfoDreamFragment()
            val bundle = Bundle()
            // Must use the same key that init reads.
            bundle.putInt("userId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Another user's empty list may mean the wishes are hidden rather than absent
    private fun updateEmptyView() {
        // Clears the text whenever rows exist. With no rows, the hidden-wish message appears only
        // for another user whose displayWish is off.
        if (adapter.itemCount == 0) {
            val user = UserManager.instance.getUser()
            if (userId != user?.id) {
                if (!isDisplayWish())
                    binding.tvEmpty.text = "该用户没有对外展示" + "~"
                else binding.tvEmpty.text = "暂时没有数据" + "~"
            } else
                binding.tvEmpty.text = "暂时没有数据" + "~"


        } else
            binding.tvEmpty.text = ""
    }


}
