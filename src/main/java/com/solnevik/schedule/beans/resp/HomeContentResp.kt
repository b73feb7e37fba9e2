package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

/**
 * 首页文案: the home page's line of text and who wrote it, with its like counts. Every field may
 * be missing.
 */
@JsonClass(generateAdapter = true)
data class HomeContentResp(
    val content: String?,
    val nickname: String?,
    val avatar: String?,
    val praised: Int?,
    val praisedSelf: Int?,
    val id: String?
)
