/*
 * Groups an optional topic list with an optional feeds response.
 */
package com.solnevik.schedule.beans.resp.feeds

data class HomeTopicResp(val topics: List<TopicsResp>?, val posts: FeedsResp?)
