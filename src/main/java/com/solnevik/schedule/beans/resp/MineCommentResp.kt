/*
 * Holds a post with its comment and its reply; each is nullable, so any part may be absent.
 */
package com.solnevik.schedule.beans.resp

import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp

data class MineCommentResp (
    val post: FeedsDetailResp?,
    val comment:FeedsCommentDetailResp?,//评论详情
    val reply:FeedsCommentDetailResp?,//回复详情
)
