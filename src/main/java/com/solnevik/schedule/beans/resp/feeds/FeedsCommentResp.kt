package com.solnevik.schedule.beans.resp.feeds

/**
 * One page of comments, with the post's comment total. Any field may be null, so callers must
 * choose their own defaults.
 */
data class FeedsCommentResp(val hasNext: Boolean?, val data: MutableList<FeedsCommentDetailResp>?, val total: Int? = null)
