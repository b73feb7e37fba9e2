/*
 * Holds a read-only, non-null list of TopicsResp alongside a non-null hasNext flag.
 */
package com.solnevik.schedule.beans.resp

import com.solnevik.schedule.beans.resp.feeds.TopicsResp

data class FetchTopicPostResp(
    val data: List<TopicsResp>,
    val hasNext: Boolean
)
