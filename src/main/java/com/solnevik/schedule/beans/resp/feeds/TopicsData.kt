/*
 * Wraps an optional topic list as a BaseFeedsImpl subtype.
 */
package com.solnevik.schedule.beans.resp.feeds

data class TopicsData(val topics: List<TopicsResp>?) : BaseFeedsImpl()
