/*
 * Builds a publish request from the feed response types At, Medium and Position plus text and
 * topic fields.
 */
package com.solnevik.schedule.beans.req

import com.solnevik.schedule.beans.resp.feeds.At
import com.solnevik.schedule.beans.resp.feeds.Medium
import com.solnevik.schedule.beans.resp.feeds.Position

/**
 * Only type and visible are required non-null integers; every other field may be null, so a post
 * can leave out content, media, position or topic.
 */
data class PostPublishReq(val at: List<At>?,
                          val content: String?,
                          val medium: List<Medium>?,
                          val position: Position?,
                          val topic: String?,
                          val topicId: Int?,
                          val type: Int,
                          val visible:Int)
