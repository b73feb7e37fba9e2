/*
 * A list of feed posts in data, together with hasNext, preId and nextId.
 */
package com.solnevik.schedule.beans.resp.feeds

data class FeedsResp(
    val hasNext: Boolean?,
    val data: List<FeedsDetailResp>?,
    val preId: Int?,
    val nextId: Int?
)
