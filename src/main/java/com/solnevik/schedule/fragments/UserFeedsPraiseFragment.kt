/*
 * Shows a paged list of posts praised by the user whose id arrives in the fragment arguments. When
 * the fragment first becomes visible, lazyLoad starts the refresh layout, and its refresh and
 * load-more listeners both call getUserFeeds, which share pageIndex. When viewing another user
 * whose host activity does not allow praised posts to be shown, a notice replaces the list and
 * both gestures are turned off. Exceptions thrown by the request coroutine go to
 * FeedsExceptionHandler, which stops the layout's spinners.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import android.view.View
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.databinding.FragmentUserFeedsPraiseBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.ELazyFragment
import t.ext.ViewUtils

class UserFeedsPraiseFragment : ELazyFragment<FragmentUserFeedsPraiseBinding>() {

    // 分页索引
    private var pageIndex = 1

    // 用户ID
    private var userId: Int? = 0

    companion object {
        /**
         * The "userId" key must match the one read back in init.
         */
        fun newInstance(userId: Int): UserFeedsPraiseFragment {
            val fragment = UserFeedsPraiseFragment()
            val bundle = Bundle().apply {
                putInt("userId", userId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun lazyLoad() {
        binding.smlLayout.autoRefresh()
    }

    override fun init() {
        userId = arguments?.getInt("userId", 0)
    }

    override fun initView() {
        bindRefreshListeners()
    }

    private fun bindRefreshListeners() {
        binding.smlLayout.apply {
            setOnRefreshListener {
                // Resetting to 1 makes the response clear the old items before adding new ones.
                pageIndex = 1
                getUserFeeds()
            }
            setOnLoadMoreListener {
                getUserFeeds()
            }
        }
    }

    /**
     * Holds the fragment to reach its binding, and ends both refresh and load-more so a failed
     * request does not leave a spinner running.
     */
    private class FeedsExceptionHandler(private val fragment: UserFeedsPraiseFragment) :
        CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<CoroutineExceptionHandler> = CoroutineExceptionHandler

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            fragment.binding.smlLayout.finishRefresh()
            fragment.binding.smlLayout.finishLoadMore()
        }
    }

    /**
     * 获取用户赞过的推文
     */
    private fun getUserFeeds() {
        val userData = UserManager.getUser()
        // 查看他人主页时，对方未公开点赞则只显示提示
        if (userId != userData?.id) {
            // A host that is not UserInfoActivity, or has no userInfo, counts as not displayed.
            if (!isPraisedPostDisplayed()) {
                binding.tvEmpty.visibility = View.VISIBLE
                binding.tvEmpty.text = "该用户没有对外展示~"
                binding.smlLayout.finishRefresh()
                binding.smlLayout.setEnableLoadMore(false)
                binding.smlLayout.setEnableRefresh(false)
                return
            } else {
                binding.tvEmpty.visibility = View.GONE
            }
        }
        if (userId != 0) {
            launchWithLifecycle(this, FeedsExceptionHandler(this)) {
                // Requests 20 items per page, falling back to 0 if userId is null.
                val params = mapOf("pageSize" to 20, "pageIndex" to pageIndex, "userId" to (userId ?: 0))
                val result = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().getPraisedPosts(params)
                }
                if (result.isSuccessful()) {
                    // Only the first page clears the list; pull-to-refresh is then disabled, so
                    // further pages come only through load-more.
                    if (pageIndex == 1) {
                        binding.frlList.mItems.clear()
                        binding.smlLayout.setEnableRefresh(false)
                    }
                    result.data?.data?.let {
                        binding.frlList.setFeedsData(it)
                    }
                    // Advances even when data is null, e.g. after page 1 succeeds the next
                    // load-more asks for page 2.
                    pageIndex += 1
                    // A false or missing hasNext marks the end, so the layout stops offering
                    // load-more.
                    if (result.data?.hasNext == true) {
                        binding.smlLayout.finishRefresh()
                        binding.smlLayout.finishLoadMore()
                    } else {
                        binding.smlLayout.finishRefresh()
                        binding.smlLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    binding.smlLayout.finishRefresh()
                    binding.smlLayout.finishLoadMore()
                    ToastHelper.showLongToast(result.msg)
                }
                // Runs after success and after a failed result alike, keeping the empty image in
                // step with the items.
                if (binding.frlList.mItems.isEmpty())
                    ViewUtils.showView(binding.ivEmpty)
                else
                    ViewUtils.hideView(binding.ivEmpty)
            }
        } else {
            // With no user id no request is made; only the empty image is updated.
            if (binding.frlList.mItems.isEmpty())
                ViewUtils.showView(binding.ivEmpty)
            else
                ViewUtils.hideView(binding.ivEmpty)
        }
    }

    private fun isPraisedPostDisplayed(): Boolean {
        return ((activity as? UserInfoActivity))?.userInfo?.displayPraisedPost == true
    }

    override fun initData() {
        // Both events only redraw the items already loaded, without fetching again.
        LiveDataBus.get().with("contact_add").observe(this) {
            binding.frlList.mAdapter.notifyDataSetChanged()
        }
        LiveDataBus.get().with("contact_delete").observe(this) {
            binding.frlList.mAdapter.notifyDataSetChanged()
        }
    }
}
