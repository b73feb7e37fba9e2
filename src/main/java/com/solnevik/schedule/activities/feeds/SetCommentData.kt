/*
 * Appends a fetched comment page to the detail list and updates the refresh layout's load-more
 * state, optionally filling nicknames on the Default dispatcher first. It then advances the
 * activity's page counter.
 */
package com.solnevik.schedule.activities.feeds

import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FeedsDetailActivity.setCommentData( list: MutableList<FeedsCommentDetailResp>,
        needEditUser: Boolean,
        data: FeedsCommentResp,) {
        if (needEditUser) {
            withContext(Dispatchers.Default) { fillNickNames(list) }
        }
        // First page without comments shows the empty placeholder
        if (page == 1 && list.isEmpty()) {
            if (binding.recy.hasEmptyFeedsCommentView()) return
            binding.refreshLayout.setEnableLoadMore(false)
            binding.recy.addEmptyComment()
        } else {
            binding.recy.addFeedsDetailDataJustComment(list)
            // A null hasNext is treated as more data remaining.
            if (data.hasNext == false) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore(true)
            }
        }
        // Also reached after adding the placeholder, so an empty first page moves page to 2. The
        // early return above skips this increment.
        page++
    }
