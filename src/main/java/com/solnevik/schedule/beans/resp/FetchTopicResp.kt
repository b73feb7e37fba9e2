/*
 * Same shape as FetchTopicPostResp: a non-null TopicsResp list and a hasNext flag.
 */
package com.solnevik.schedule.beans.resp

import com.solnevik.schedule.beans.resp.feeds.TopicsResp

data class FetchTopicResp(
    val data: List<TopicsResp>,
    val hasNext: Boolean
)
