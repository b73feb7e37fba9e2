package com.solnevik.schedule.activities.feeds

import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun FeedsDetailActivity.refreshAllData(feedsData: FeedsDetailResp) = coroutineScope {
        val feedsDetailAsync = async(Dispatchers.IO) {
            FetchFeedsDetailAsync(feedsData)
        }
        val feedsCommentAsync = async(Dispatchers.IO) {
            FetchFeedsCommentAsync(feedsData)
        }
        val feedsDetailDataRes = feedsDetailAsync.await()
        val feedsCommentRes = feedsCommentAsync.await()

        if (feedsDetailDataRes.isSuccessful()) {
            feedsCommentRes.data?.data?.run { fillNickNames(this) }
        }
        binding.refreshLayout.finishRefresh()
        if (feedsDetailDataRes.isSuccessful() || feedsCommentRes.isSuccessful()) {
            binding.recy.mItems.clear()
        }
        if (feedsDetailDataRes.isSuccessful()) {
            feedsDetailDataRes.data?.run {
                feedsDetail = this
                showFeedsDetailData(this)
                // Sync the counters back into the passed-in item when they changed
                if (praise != feedsData.praise || comment != feedsData.comment
                    || officialPraise != feedsData.officialPraise
                ) {
                    postHomeUpdate(feedsData.apply {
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
            setCommentDataAndRefreshLayout(feedsCommentRes.data, false)
        } else {
            ToastHelper.instance.showLongToast(feedsCommentRes.msg)
        }
}
