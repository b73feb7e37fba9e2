/*
 * Posts the typed comment for the current post on the IO dispatcher and, on success, patches the
 * detail list in place. It drops the empty-comments placeholder, bumps the comment counters in the
 * footer and title rows, and inserts the new comment directly under the title. The send button is
 * re-enabled at the end, both on success and on an error response.
 */
package com.solnevik.schedule.activities.feeds

import app.net.common.ApiManager
import app.push.EventLogger
import app.push.ToastHelper
import app.push.UserManager
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.beans.req.PraiseReq
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentTitle
import com.solnevik.schedule.beans.resp.feeds.FeedsFooterData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FeedsDetailActivity.sendCommentCheck() {
    var res = withContext(Dispatchers.IO) {
        ApiManager.getApiService().commentLearn(PraiseReq().apply {
            postId = feedsDetail?.id ?: 0
            content = binding.commentEdt.text.toString()
        })
    }

    if (res.isSuccessful()) {
        EventLogger.instance.logCommentOp()
        if (binding.recy.hasEmptyFeedsCommentView()) {
            binding.recy.mAdapter.notifyItemRemoved(binding.recy.mItems.lastIndex)
            binding.recy.mItems.removeLast()
        }
        // Assumes the rows detail, footer and comment title sit at indices 0 to 2. With lastIndex
        // 2 the counters go up and the new comment lands at index 3, the end of the list.
        if (binding.recy.mItems.lastIndex >= 2) {
            val footerData = binding.recy.mItems[1] as FeedsFooterData
            val commentTitleData = binding.recy.mItems[2] as FeedsCommentTitle
            commentTitleData.commentNumber = commentTitleData.commentNumber + 1
            footerData.comment = (footerData.comment ?: 0) + 1
            // The payload lets the adapter do a partial rebind of the footer instead of a full
            // one.
            binding.recy.adapter?.notifyItemChanged(1, "comment")
            binding.recy.adapter?.notifyItemChanged(2, "")
            postHomeCommentUpdate(feedsDetail?.apply { comment = footerData.comment })
        }
        val user = UserManager.instance.getUser()
        // The new comment goes right below the comment title
        binding.recy.mItems.add(
            3, FeedsCommentDetailResp(
                null,
                binding.commentEdt.text.toString(),
                res.data?.createAt,
                null,
                user?.headimgurl,
                user?.nickName,
                res.data?.ipAddress,
                user?.level,
                user?.id,
                false,
                feedsDetail?.id,
                0,
                0,
                res.data?.isAuthor,
                feedsDetail?.userId,
                null,
            ).also {
                it.feedsType = 4
                it.id = res.data?.id
            }
        )
        binding.recy.adapter?.notifyItemInserted(3)
        binding.commentEdt.setText("")
        KeyboardUtils.hideSoftInput(this)
    } else {
        ToastHelper.instance.showLongToast(res.msg)
    }
    // A thrown exception skips this line, so the button stays disabled unless an exception handler
    // re-enables it.
    binding.btnSend.isEnabled = true
}
