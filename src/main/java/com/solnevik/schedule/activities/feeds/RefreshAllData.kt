/*
 * Reloads the post detail and one page of its comments at the same time on the IO dispatcher, then
 * rebuilds the recycler list from whichever results succeeded. It reads the activity's sortType
 * and page and writes feedsDetail. An error response from either request is shown as a toast and
 * is not thrown.
 */
package com.solnevik.schedule.activities.feeds

import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun FeedsDetailActivity.refreshAllData(feedsData: FeedsDetailResp) = coroutineScope {
        // Both requests start before either is awaited. Inside coroutineScope, an exception thrown
        // by one cancels the other and propagates to the caller.
        val feedsDetailAsync = async(Dispatchers.IO) {
            ApiManager.getApiService().getLearnPostDetail(feedsData.id ?: 0)
        }
        val feedsCommentAsync = async(Dispatchers.IO) {
            ApiManager.getApiService().fetchComment(mapOf("postId" to (feedsData.id ?: 0), "sortType" to sortType, "pageIndex" to page, "pageSize" to 20))
        }
        val feedsDetailDataRes = feedsDetailAsync.await()
        val feedsCommentRes = feedsCommentAsync.await()

        if (feedsDetailDataRes.isSuccessful()) {
            feedsCommentRes.data?.data?.run { fillNickNames(this) }
        }
        binding.refreshLayout.finishRefresh()
        // The list is cleared once if either request succeeded, so a success rebuilds from empty,
        // while a double failure keeps the old items on screen.
        if (feedsDetailDataRes.isSuccessful() || feedsCommentRes.isSuccessful()) {
            binding.recy.mItems.clear()
        }
        if (feedsDetailDataRes.isSuccessful()) {
            feedsDetailDataRes.data?.run {
                feedsDetail = this
                renderFeeds(this)
                // Sync the counters back into the passed-in item when they changed
                if (praise != feedsData.praise || comment != feedsData.comment
                    || officialPraise != feedsData.officialPraise
                ) {
                    postHomeCommentUpdate(feedsData.apply {
                        comment = this@run.comment
                        praise = this@run.praise
                        officialPraise = this@run.officialPraise
                    })
                }
            }
        } else {
            ToastHelper.instance.showLongToast(feedsDetailDataRes.msg)
        }
        if (feedsCommentRes.isSuccessful()) {
            showComments(feedsCommentRes.data, false)
        } else {
            ToastHelper.instance.showLongToast(feedsCommentRes.msg)
        }
}
