/*
 * Shows one comment and its replies, loaded page by page from ApiManager.apiService.fetchReply in
 * pages of 20. The comment arrives through intent extras and is kept as commentData. The refresh
 * layout's pull-to-refresh listener reloads from page 1, and its load-more listener appends the
 * next page. Both paths share pageIndex, which bindCommentPage advances after each page the server
 * accepts. Before binding, nicknames are swapped for remark names on a background dispatcher.
 * Thrown errors go to small exception handlers that end the refresh or load-more animation as
 * failed.
 */
package com.solnevik.schedule.activities.feeds

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.KeyboardUtils
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentResp
import com.solnevik.schedule.databinding.ActivityFeedsCommentDetailBinding
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.ToastHelper

class FeedsCommentDetailActivity : BaseFeedsCommentActivity<ActivityFeedsCommentDetailBinding>() {

    /**
     * Packs the comment under "data" and the keyboard flag under "needShowKeyBoard"; initData
     * reads both keys back.
     */
    companion object CommentDetailLauncher {
        @JvmStatic
        fun launch(context: Context, feedsData: FeedsCommentDetailResp, needShowKeyBoard: Boolean = false) {
            val intent = Intent(context, FeedsCommentDetailActivity::class.java)
            intent.putExtra("data", feedsData)
            intent.putExtra("needShowKeyBoard", needShowKeyBoard)
            context.startActivity(intent)
        }
    }

    /**
     * 1-based number of the next page to request. For example, once a refresh binds page 1 this
     * becomes 2, so the next load-more asks for page 2.
     */
    private var pageIndex = 1

    private fun getDataAndBindRecyclerView(feedsCommentData: FeedsCommentDetailResp?) {
        // The comment id is sent as commentId, so without it no reply request can be built and the
        // screen closes with a toast.
        if (feedsCommentData?.id == null) {
            ToastHelper.showLongToast("评论状态异常，换一条看看吧~")
            finish()
            return
        }
        // Re-enables load-more in case an earlier last page had switched it to no-more-data.
        binding.refreshLayout.resetNoMoreData()
        // Passing the CoroutineExceptionHandler key makes this element the coroutine's exception
        // handler. A thrown request error therefore ends the refresh as failed.
        val exceptionHandler = RefreshErrorHandler(CoroutineExceptionHandler, this)
        launchWithLifecycle(exceptionHandler) {
            val res = withContext(Dispatchers.IO) {
                val headerMap = mutableMapOf<String, Int>()
                // A null postId is sent as 0.
                headerMap["postId"] = feedsCommentData.postId ?: 0 //帖子id
                headerMap["commentId"] = feedsCommentData.id ?: 0 //评论id
                headerMap["pageIndex"] = pageIndex
                headerMap["pageSize"] = 20
                ApiManager.apiService.fetchReply(headerMap)
            }
            // On a server-side failure the list is left as it was and pageIndex stays unchanged.
            if (!res.isSuccessful) {
                // 失败，接口数据错误，需要按需自行处理
                ToastHelper.showLongToast(res.msg)
                binding.refreshLayout.finishRefresh(false)
            } else {
                // 成功...
                binding.recy.mItems.clear()
                // The page's rows are inserted anew below, so the list forgets the old ones now.
                binding.recy.mAdapter.notifyDataSetChanged()
                // Replies are flagged and given feedsType 8. The parent comment then goes in at
                // index 0 with the feedsType 9 set in initData, so the page starts with it. A null
                // list skips both steps.
                res.data?.data?.apply {
                    forEach {
                        // 给回复评论设置标志并修改feedsType
                        it.isReply = true
                        it.feedsType = 8
                    }
                }
                res.data?.data?.add(0, feedsCommentData)

                // 设置昵称备注
                withContext(Dispatchers.Default) {
                    setNickName(res)
                }

                bindCommentPage(res.data)
            }
        }
    }

    /**
     * Unlike a refresh, this path neither clears the list nor inserts the parent comment; its rows
     * are appended.
     */
    private fun loadMoreCommentReply(feedsCommentData: FeedsCommentDetailResp?) {
        if (feedsCommentData?.id == null) {
            ToastHelper.showLongToast("评论状态异常，换一条看看吧~")
            finish()
            return
        }
        val exceptionHandler = LoadMoreErrorHandler(CoroutineExceptionHandler, this)
        launchWithLifecycle(exceptionHandler) {
            val res = withContext(Dispatchers.IO) {
                val headerMap = mutableMapOf<String, Int>()
                headerMap["postId"] = feedsCommentData.postId ?: 0 //帖子id
                headerMap["commentId"] = feedsCommentData.id ?: 0 //评论id
                headerMap["pageIndex"] = pageIndex
                headerMap["pageSize"] = 20
                ApiManager.apiService.fetchReply(headerMap)
            }
            if (!res.isSuccessful) {
                // 失败，接口数据错误，需要按需自行处理
                ToastHelper.showLongToast(res.msg)
                binding.refreshLayout.finishLoadMore(false)
            } else {
                // 成功...
                if (res.data?.data == null) {
                    bindCommentPage(res.data)
                    return@launchWithLifecycle
                }

                // 设置昵称备注
                withContext(Dispatchers.Default) {
                    setNickName(res)
                }

                // 给回复评论设置标志并修改feedsType
                res.data?.data?.apply {
                    forEach {
                        it.isReply = true
                        it.feedsType = 8
                    }
                }

                bindCommentPage(res.data)
            }
        }
    }

    /**
     * Only an explicit hasNext of false counts as the last page; a null hasNext or null data is
     * treated as having more. On the last page an empty item with feedsType 11 is appended as the
     * end-of-list row.
     */
    private fun bindCommentPage(data: FeedsCommentResp?) {
        if (data?.hasNext == false) {
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            // 没有更多数据时在末尾追加一个提示项
            data.data?.add(FeedsCommentDetailResp(
                    null, null, null, null, null, null, null, null, null,
                    false, null, 0, 0, null, null, null
            ).apply {
                feedsType = 11
            })
        } else {
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.finishLoadMore(true)
        }
        // This advances for each bound page, including an empty or null one.
        pageIndex += 1
        binding.recy.addFeedsDetailDataJustComment(data?.data ?: arrayListOf())
    }

    /**
     * 将nickname替换为备注昵称
     */
    suspend fun setNickName(res: BaseResp<FeedsCommentResp>) {
        // A null user id or name reaches getNickName as the string "null", because Kotlin's
        // toString on null gives that text.
        res.data?.data?.apply {
            forEach { feedsCommentDetailInfo ->
                // 根据fromUserId更改其对应的nickname，有就换备注昵称，否则保持原来的昵称
                feedsCommentDetailInfo.fromNickname = FriendShipAndMasterManager.getNickName(feedsCommentDetailInfo.fromUserId.toString(), feedsCommentDetailInfo.fromNickname.toString())
                // 再对extraList里面的nickname和atNickname进行处理
                feedsCommentDetailInfo.extra?.forEach {
                    // nickname和fromNickname一样
                    it.nickname = FriendShipAndMasterManager.getNickName(it.userId.toString(), it.nickname.toString())
                    // atNickname是@某人时设置的，也得根据atUserId对它进行处理
                    it.atNickname = FriendShipAndMasterManager.getNickName(it.atUserId.toString(), it.atNickname.toString())
                }
            }
        }
    }

    override fun initData() {
        // The safe cast leaves commentData null if the extra is missing or of another type. In
        // that case the first refresh's id check closes the screen.
        commentData = intent?.getSerializableExtra("data") as? FeedsCommentDetailResp
        commentData?.apply {
            feedsType = 9
        }

        // 跳转到评论详情并显示键盘
        if (intent?.getBooleanExtra("needShowKeyBoard", false) == true) {
            // 显示键盘
            KeyboardUtils.showSoftInput()
        }

        // Starts the first load through the refresh listener set in initListener.
        binding.refreshLayout.autoRefresh()
        commentData?.apply {
            binding.commentEdt.hint = "回复@${fromNickname}"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        super.initListener()
        binding.apply {
            refreshLayout.setOnRefreshListener {
                // Must be reset before the call, because getDataAndBindRecyclerView reads
                // pageIndex when it builds the request.
                pageIndex = 1
                getDataAndBindRecyclerView(commentData)
            }

            refreshLayout.setOnLoadMoreListener {
                loadMoreCommentReply(commentData)
            }
        }
    }

    override fun initView() {
        super.initView()
        EventLogger.logUiLaunch("学习圈-帖子详情-评论详情")
    }

    /**
     * Holds the activity so that, after ApiManager.handleError, it can reach binding and mark the
     * refresh as failed.
     */
    private class RefreshErrorHandler(key: CoroutineContext.Key<*>, private val activity: FeedsCommentDetailActivity) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.binding.refreshLayout.finishRefresh(false)
        }
    }

    /**
     * Same as RefreshErrorHandler, but it ends the load-more animation instead.
     */
    private class LoadMoreErrorHandler(key: CoroutineContext.Key<*>, private val activity: FeedsCommentDetailActivity) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.binding.refreshLayout.finishLoadMore(false)
        }
    }

}
