/*
 * Holds one feed post: its author, text, media, praise and comment counts, tags, topic and
 * position. It extends BaseFeedsImpl and is Serializable.
 */
package com.solnevik.schedule.beans.resp.feeds

import androidx.room.Embedded
import java.io.Serializable

/**
 * Only at, isDeleted, officialPraise, level and title have defaults (null, false or 1), so every
 * other argument must be passed. Room's Embedded on position stores Position's fields as columns
 * of the containing row.
 */
data class FeedsDetailResp(
    var at: List<At>? = null,
    var avatar: String?,
    var isDeleted: Boolean? = false,
    val username: String?,
    var comment: Int?,
    var officialPraise: Boolean? = false,
    var level: Int? = 1,
    var content: String?,
    var createAt: String?,
    var medium: List<Medium>?,
    var nickname: String?,
    @Embedded
    var position: Position?,
    var praise: Int?,
    var tags: List<String>?,
    var topic: String?,
    var ipAddress: String?,
    var isPraise: Boolean?,
    var topicId: Int?,
    var userId: Int?,
    var title: String? = null
) : BaseFeedsImpl(), Serializable {
    /** An empty post, filled in by its callers through apply. */
    constructor() : this(avatar = null, username = null, comment = null, content = null, createAt = null, medium = null, nickname = null,
        position = null, praise = null, tags = null, topic = null, ipAddress = null, isPraise = null, topicId = null, userId = null)
}
