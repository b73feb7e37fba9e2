/*
 * Shows a study-corner feed with a topic block at its head, first drawn from the local cache and
 * then from the network, with pull-to-refresh and load-more paging. Refresh and load-more share
 * the preId/nextId cursors: each request sends the current pair and stores the pair the response
 * returns. After the first layout the height of the topic block is measured into topicHeight, and
 * a scroll listener uses it to move and show or hide the bg view. All setup runs once, on the
 * first onResume. The EventBus registration made in onCreateView lets posts published locally be
 * inserted at the top.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.App
import com.solnevik.schedule.base.BaseFragment
import com.solnevik.schedule.beans.event.PostSuccessEvent
import com.solnevik.schedule.beans.resp.feeds.HomeTopicResp
import com.solnevik.schedule.databinding.FragmentStudyCornerBinding
import com.solnevik.schedule.helpers.room.DataBaseHelper
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.schedule.ui.post.BindPhoneGate
import app.format.launchWithLifecycle
import lib.core.app.dialogs.SendPostPopup
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.hideView
import me.simple.ktx.registerOnCreate
import t.ext.setClickDebounced
import t.ext.showView

class StudyCornerFragment : BaseFragment() {
    companion object {

        fun create(): StudyCornerFragment {
            return StudyCornerFragment()
        }
    }


    /**
     * Set at the end of the first onResume so listeners and observers are registered only once.
     */
    private var initialized = false //是否加载过
    /**
     * Zero means not yet measured; loadTopic and showTopic measure it only while it is still zero.
     */
    private var topicHeight = 0 //话题区域的高度
    /**
     * Running sum of dy from the scroll listener, reset to 0 whenever the list is moved back to
     * the top.
     */
    private var scrollOffset = 0 //滑动的距离
    private var preId = 0
    private var nextId = 0
    private var refreshCount = 0 //下拉刷新次数 为了上报

    /**
     * 25dp in pixels, subtracted from topicHeight to give the bg view's starting translation and
     * the scroll point where it snaps to 0.
     */
    private val topOffset by lazy(LazyThreadSafetyMode.NONE) {
        AutoSizeUtils.dp2px(App.getInstance(), 25f)
    }

    /**
     * Unsynchronized lazy is enough because it is only reached from click callbacks on the main
     * thread.
     */
    private val postSender by lazy(LazyThreadSafetyMode.NONE) {
        BindPhoneGate()
    }
    private var topicPage = 1 //话题分页


    /**
     * The first action sends post type 0; the second records the source in AppPrefs before sending
     * type 1.
     */
    private val popupMenu: SendPostPopup by lazy {
        SendPostPopup(requireContext(), {
            postSender.sendPost(requireContext(), 0)
        }, {
            AppPrefs.instance.studyFrom = "学习圈"
            postSender.sendPost(requireContext(), 1)
        })
    }

    /**
     * Stamps the current user's level on the post before handing it to the list, then after 300 ms
     * scrolls to the top and zeroes scrollOffset so the bg logic starts again from the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addNewLocalPost(event: PostSuccessEvent) {
        //本地发布的post 适配器添加
        if (event.feedsData != null) {
            binding.feedsList.addLocalPostData(listOf(event.feedsData!!.apply {
                level = UserManager.instance.getUser()?.level
            }))
            //并且滚动到顶部
            Handler().postDelayed({
                binding.feedsList.scrollToPosition(0)
                scrollOffset = 0
            }, 300)

        }
    }

    /**
     * Lazy, so the same binding and root view are returned if onCreateView runs again for this
     * fragment instance.
     */
    val binding: FragmentStudyCornerBinding by lazy {
        FragmentStudyCornerBinding.inflate(layoutInflater)
    }

    /**
     * 初始化view
     */
    fun initView() {

        binding.ivAdd.setClickDebounced {
            EventTracker.reportXxqReleaseCk("日志")
            // A negative y offset of 210dp opens the popup above the add button instead of below
            // it.
            popupMenu.showAsDropDown(binding.ivAdd, 0, AutoSizeUtils.dp2px(requireContext(), 210f) * -1)
        }

        binding.feedsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //滑动的距离

                scrollOffset += dy

                LogUtil.instance.logAlertWithTag("滚动了$scrollOffset", "kkkkkk")
                // Once the offset is within topOffset of the topic height, upward scrolling
                // returns early, so the bg view stays at 0 until the offset drops back under that
                // point. Example with topicHeight 300 and topOffset 50: the threshold is 250, so
                // at offset 260 with dy -20 nothing changes.
                if (scrollOffset >= topicHeight - topOffset) {
                    if (dy < 0) return
                }
                // While the topic block is partly scrolled, the translation shrinks by dy. From
                // offset 0 with translation 250, dy 40 gives offset 40 and translation 210.
                if (scrollOffset in 1..topicHeight) {

                    binding.bg.translationY = (abs(binding.bg.translationY) - dy)

                }
                if (scrollOffset >= topicHeight - topOffset) {
                    binding.bg.translationY = 0f
                }
                // The bg view is visible only at or above the top of the list, where it is reset
                // to its starting translation; at any positive offset it is hidden.
                if (scrollOffset <= 0) {
                    binding.bg.translationY = (topicHeight - topOffset).toFloat()
                    binding.bg.showView()
                } else {
                    binding.bg.hideView()
                }

                LogUtil.instance.logAlertWithTag("平移了===" + binding.bg.translationY, "kkkkkk")
            }

        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventBus.getDefault().registerOnCreate(this)
        return binding.root
    }

    override fun onDestroyView() {
        // Dismissed before the view is torn down so the popup does not outlive the window it is
        // anchored to.
        if (popupMenu.isShowing) {
            popupMenu.dismiss()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (initialized) return
        // The cache callback is posted to the main looper because it touches views; the network
        // load starts right after and later replaces the cached content.
        DataBaseHelper.instance.loadHomeTopic { t ->
            Handler(Looper.getMainLooper()).post {
                showTopic(t)
            }
        }
        loadTopic()
        // Tied to the activity's lifecycle, so any contact add or delete redraws the whole feed.
        LiveDataBus.get().with("contact_add").observe(requireActivity(), Observer {
            binding.feedsList.adapter?.notifyDataSetChanged()
        })
        LiveDataBus.get().with("contact_delete").observe(requireActivity(), Observer {
            binding.feedsList.adapter?.notifyDataSetChanged()
        })
        binding.refreshLayout.let {
            it.setEnableLoadMore(true)

            it.setOnRefreshListener {
                refreshCount++
                scrollOffset = 0
                loadTopic()
                EventTracker.reportFeedsPull("下拉", refreshCount.toString())
            }
            it.setOnLoadMoreListener {
                // Only counts pages for the report; paging itself relies on the cursors and the
                // last item id.
                topicPage++
                EventTracker.reportFeedsPull("上拉", topicPage.toString())
                loadMoreFeeds()
            }


        }
        initView()

        if (isAdded) {
            LiveDataBus.get().with("scrollToTop")
                    .observe(this, Observer<Any> {
                        // Ignored when the list is empty; otherwise it restores the same top state
                        // as a fresh load: offset 0 and the bg view shown at its starting
                        // translation.
                        if (binding.feedsList.mItems.isNotEmpty()) {
                            binding.feedsList.scrollToPosition(0)
                            scrollOffset = 0
                            binding.bg.apply {
                                translationY = (topicHeight - topOffset).toFloat()
                                showView()
                            }
                        }
                    })
        }

        initialized = true
    }


    private fun loadTopic() {
        // Re-enables load-more, which a previous end of data may have disabled, and restarts the
        // page count at 1.
        binding.refreshLayout.resetNoMoreData() //每次刷新都要返回为第一页
        topicPage=1
        launchWithLifecycle(TopicExceptionHandler(this)) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getLearnIndex(preId, nextId)
            }
            if (resp.isSuccessful) {
                resp.data?.let {
                    // Load-more is marked finished before the list is filled when the server
                    // reports no next page.
                    if (it.posts?.hasNext == false) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    binding.feedsList.setFeedsWithTopicBlock(resp.data!!)
                    preId = it.posts?.preId ?: 0
                    nextId = it.posts?.nextId ?: 0
                    if (topicHeight == 0) {
                        // Measured in a posted block because the first row has no laid-out view
                        // holder until the list has drawn the new data.
                        binding.feedsList.post {
                            topicHeight = binding.feedsList.findViewHolderForAdapterPosition(0)?.itemView?.height ?: 0
                            binding.bg.apply {
                                translationY = (topicHeight - topOffset).toFloat()
                                hideView()
                            }
                            LogUtil.instance.logAlertWithTag("话题部分高度--$topicHeight", "kkkkkk")
                            LogUtil.instance.logAlertWithTag("平移了--${binding.bg.translationY}", "kkkkkk")
                        }
                    }
                    binding.refreshLayout.finishRefresh(true)

                }
            } else {
                binding.refreshLayout.finishRefresh(false)
                ToastHelper.instance.showLongToast(resp.msg)

            }
        }
    }

    /**
     * Holds the fragment so a failed refresh can stop the refresh indicator with a failure result
     * after the error is passed to ApiManager.
     */
    private class TopicExceptionHandler(private val fragment: StudyCornerFragment) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            fragment.binding.refreshLayout.finishRefresh(false)
        }
    }

    /*
    *上拉加载协程的异常处理
    * */
    private class LoadMoreExceptionHandler(private val fragment: StudyCornerFragment) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Same as the refresh handler, but stops the load-more indicator instead.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            fragment.binding.refreshLayout.finishLoadMore(false)
        }
    }


    private fun loadMoreFeeds() {
        launchWithLifecycle(LoadMoreExceptionHandler(this)) {
            // Read before switching to the IO dispatcher, so the list is only accessed from the
            // main thread.
            val lastContentItem = binding.feedsList.getLastContentItem()
            val resp = withContext(Dispatchers.IO) {
                val params = mutableMapOf<String, Any>()
                // Asks for 20 posts after the last content item, together with the current
                // cursors.
                params["pageSize"] = "20"
                val lastContentItemId = if (lastContentItem != null) {
                    lastContentItem.id?.toString() ?: ""
                } else {
                    ""
                }
                params["id"] = lastContentItemId
                params["preId"] = preId
                params["nextId"] = nextId
                ApiManager.getApiService().fetchPost(params)
            }
            if (resp.isSuccessful) {
                //更新上下页
                resp.data?.let {
                    preId = it.preId ?: 0
                    nextId = it.nextId ?: 0
                }
                resp.data?.data?.let { binding.feedsList.setFeedsData(it) }
                if (resp.data?.hasNext == false) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore(true)
                }
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
                binding.refreshLayout.finishLoadMore(false)

            }
        }
    }


    /**
     * Fills the list from cached data, measures the topic block once it has been laid out, and
     * ends any running refresh as a success.
     */
    private fun showTopic(cacheData: HomeTopicResp) {
        binding.apply {
            feedsList.setFeedsWithTopicBlock(cacheData, false)
            feedsList.post {
                if (topicHeight == 0) {
                    topicHeight = feedsList.findViewHolderForAdapterPosition(0)?.itemView?.height
                            ?: 0
                    binding.bg.apply {
                        translationY = (topicHeight - topOffset).toFloat()
                        hideView()
                    }
                    LogUtil.instance.logAlertWithTag("话题部分高度--$topicHeight", "kkkkkk")
                    LogUtil.instance.logAlertWithTag("平移了--${binding.bg.translationY}", "kkkkkk")
                }
            }
            refreshLayout.finishRefresh(true)

        }
    }


}
