package com.solnevik.schedule.activities.feeds

import app.net.common.ApiManager
import app.push.LevelBadgeHelper
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentResp
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FeedsDetailActivity {

    private val levelBadgeHelper by lazy { LevelBadgeHelper() }

    private fun refreshAllData(feedsData: FeedsDetailResp) {
        launch(DetailLoadErrorHandler(this)) {
            // The detail and comment requests run at the same time on IO. If either one throws,
            // the launch fails and DetailLoadErrorHandler resets the refresh layout.
            val feedsDetailDataAsync = async(Dispatchers.IO) {
                // A null id is sent as post id 0.
                ApiManager.getApiService().getLearnPostDetail(feedsData.id ?: 0)
            }
            val feedsCommentAsync = async(Dispatchers.IO) {
                val params = mapOf(
                    "postId" to (feedsData.id ?: 0),
                    "sortType" to sortType,
                    "pageIndex" to page,
                    "pageSize" to 20
                )
                ApiManager.getApiService().fetchComment(params)
            }
            val feedsDetailData = feedsDetailDataAsync.await()
            val feedsComment = feedsCommentAsync.await()
            // The detail is rebound only when data is non-null. The comments are still handled on
            // their own.
            feedsDetailData.data?.let {
                feedsDetail = it
                bindFeeds(it)
            }
            if (feedsComment.isSuccessful()) {
                loadComments(feedsComment.data, true)
            } else {
                binding.refreshLayout.L(false)
            }
        }
    }

    private fun getFeedsComment(
        feedsData: FeedsDetailResp,
        sortType: Int,
        resetCommentSort: Boolean
    ) {
        launch(CommentLoadErrorHandler(this)) {
            val res = withContext(Dispatchers.IO) {
                val params = mapOf(
                    "postId" to (feedsData.id ?: 0),
                    "sortType" to sortType,
                    "pageIndex" to page,
                    "pageSize" to 20
                )
                ApiManager.getApiService().fetchComment(params)
            }
            if (!res.isSuccessful()) {
                ToastHelper.showLongToast(res.msg)
                binding.refreshLayout.l(false)
            } else {
                if (resetCommentSort) {
                    // 清除数据
                    binding.recy.apply {
                        // The first three items are kept, and the list is touched only when it
                        // holds more than three. With 10 items, the removal is notified for
                        // positions 3 to 9, a count of 7.
                        if (mItems.size > 3) {
                            adapter?.notifyItemRangeRemoved(3, binding.recy.mItems.size - 3)
                            // Drop every item of feeds type 4 from the list
                            val iterator = mItems.iterator()
                            while (iterator.hasNext()) {
                                if (iterator.next().feedsType == 4) {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                }
                loadComments(res.data)
            }
        }
    }

    private fun getComment(postId: Int, commentId: Int, from: Int) {
        launch(LoggingExceptionHandler()) {
            val res =
                withContext(Dispatchers.IO) { ApiManager.getApiService().getLearnLogDetail(postId, commentId, from) }
            if (res.isSuccessful() && res.data != null) {
                val detailResp = res.data?.post
                // feedsDetail is set before updateFriend runs, even when post is null, and is set
                // again below only when it is non-null.
                feedsDetail = detailResp
                updateFriend()
                // The list is cleared before the post is bound, so only this post and at most one
                // comment remain.
                binding.recy.mItems.clear()
                detailResp?.let {
                    feedsDetail = it
                    bindFeeds(it)
                }
                res.data?.comment?.let {
                    // The single returned comment is wrapped in a one-item FeedsCommentResp so it
                    // goes through the same loadComments path.
                    loadComments(FeedsCommentResp(false, mutableListOf(it)))
                }
            } else {
                ToastHelper.showLongToast(res.msg)
            }
        }
    }


    /**
     * Reports the error and tells the refresh layout false, so a failed request still ends the
     * refresh.
     */
    private class DetailLoadErrorHandler(val activity: FeedsDetailActivity) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.binding.refreshLayout.L(false)
        }
    }

    private class CommentLoadErrorHandler(val activity: FeedsDetailActivity) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.binding.refreshLayout.l(false)
        }
    }

    /**
     * Only reports the error and leaves the UI state as it is.
     */
    private class LoggingExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
        }
    }
}
