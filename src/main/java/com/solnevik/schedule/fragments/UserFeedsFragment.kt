/*
 * A lazily loaded fragment that pages through one user's posts, twenty per request, into a
 * pull-to-refresh list. init reads the user id that newInstance stored; for the logged-in user's
 * own feed it also subscribes to PostSuccessEvent so new posts appear at the top. lazyLoad starts
 * an automatic refresh, which resets pageIndex to 1 and calls loadFeeds, while load-more requests
 * the current page. After every load the empty-state image is picked from feed ownership and the
 * owner's publicNote flag.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import android.os.Handler
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.beans.event.PostSuccessEvent
import com.solnevik.schedule.databinding.FragmentUserFeedsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.ELazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.ViewUtils

class UserFeedsFragment: ELazyFragment<FragmentUserFeedsBinding>() {

    companion object{
        fun newInstance(userId:Int):UserFeedsFragment{
            val fragment = UserFeedsFragment()
            val bundle = Bundle()
            bundle.putInt("userId",userId)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Rises by one only after a successful response, so a failed request retries the same page
     * next time.
     */
    private var pageIndex = 1

    /**
     * A value of 0 makes loadFeeds skip the request entirely.
     */
    private var targetUserId:Int? = 0

    /**
     * Casts the host to UserInfoActivity, so the fragment must be attached to that activity; a
     * missing userInfo counts as not public.
     */
    private fun isPublicNote():Boolean{
        return (activity as UserInfoActivity).userInfo?.publicNote == true
    }

    private fun loadFeeds(){
        // With no user to query, only the empty-state image is updated from what the list already
        // holds.
        if (targetUserId == 0){
            if (binding.frlList.mItems.isEmpty()) {
                ViewUtils.showView(binding.ivEmpty)
            }else{
                ViewUtils.hideView(binding.ivEmpty)
            }
            return
        }
        launchWithLifecycle(FeedsExceptionHandler(this)){
            val params = mapOf("sortType" to 0, "userId" to (targetUserId ?: 0), "pageSize" to 20, "pageIndex" to pageIndex)

            val resp = withContext(Dispatchers.IO){
                ApiManager.apiService.fetchPostByHot(params)
            }

            if (resp.isSuccessful()) {
                // The first page replaces the list and re-enables load-more that an earlier last
                // page turned off.
                if (pageIndex == 1) {
                    binding.frlList.mItems.clear()
                    binding.smlLayout.setNoMoreData(false)
                }
                resp.data?.data?.let {
                    binding.frlList.setFeedsData(it)
                }
                pageIndex++
                if (resp.data?.hasNext == true) {
                    binding.smlLayout.finishRefresh()
                    binding.smlLayout.finishLoadMore()
                } else {
                    binding.smlLayout.finishRefresh()
                    binding.smlLayout.finishLoadMoreWithNoMoreData()
                }
            }else {
                binding.smlLayout.finishRefresh()
                binding.smlLayout.finishLoadMore()
                ToastHelper.showLongToast(resp.msg)
            }

            if (binding.frlList.mItems.isEmpty()){
                ViewUtils.showView(binding.ivEmpty)
                // On another user's profile, an empty list shows the no-display image unless their
                // notes are public; the user's own profile shows the ordinary empty image.
                if (targetUserId != UserManager.getUser()?.id) {
                    if (!isPublicNote()) {
                        binding.ivEmpty.setImageResource(R.drawable.icon_no_display)
                    }else{
                        binding.ivEmpty.setImageResource(R.drawable.icon_empty_comment_feeds)
                    }
                }else{
                    binding.ivEmpty.setImageResource(R.drawable.icon_empty_comment_feeds)
                }
            }else{
                ViewUtils.hideView(binding.ivEmpty)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addNewLocalPost(event: PostSuccessEvent){
        event.feedsData?.let {
            it.level = UserManager.getUser()?.level
            binding.frlList.addLocalPostDataFromStart(mutableListOf(it))

            // Handler() binds to the current thread's looper, which is the main thread here
            // because of ThreadMode.MAIN.
            Handler().postDelayed({
                binding.frlList.scrollToPosition(0)
            }, 300)

            ViewUtils.hideView(binding.ivEmpty)
        }
    }

    private fun initListeners(){
        binding.frlList.setShowAddFriend(false)
        binding.smlLayout.setOnRefreshListener {
            pageIndex = 1
            loadFeeds()
        }
        binding.smlLayout.setOnLoadMoreListener {
            loadFeeds()
        }
    }

    override fun init() {
        targetUserId = arguments?.getInt("userId",0)

        if (targetUserId == UserManager.getUser()?.id) {
            // The isRegistered check avoids EventBus's duplicate-registration error if init runs
            // again.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)
        }
    }

    override fun initView() {
        initListeners()
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun lazyLoad() {
        // autoRefresh fires the refresh listener, which performs the first page load.
        binding.smlLayout.autoRefresh()
    }
}
