/*
 * Holds one comment on a post, with its author, counts and the post it belongs to. It extends
 * BaseFeedsImpl and implements Serializable.
 */
package com.solnevik.schedule.beans.resp.feeds

import java.io.Serializable

/**
 * Only atNickname and isReply have defaults, so every other field must be passed, and the
 * no-argument constructor leaves these two null and false.
 */
data class FeedsCommentDetailResp(
    var commentId: Int?,
    var content: String?,
    var createAt: String?,
    var extra: List<Extra>?,
    var fromAvatar: String?,
    var fromNickname: String?,
    var ipAddress: String?,
    var level: Int?,
    var fromUserId: Int?,
    var isPraise: Boolean?,
    var postId: Int?,
    var praise: Int?,
    var reply: Int?,
    var isAuthor: Boolean?,
    var postUserId: Int?,

    var atNickname: String? = null, //@的nickname
    var isReply: Boolean = false

) : BaseFeedsImpl(),Serializable {
    /** An empty comment, filled in by its callers through apply. */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
}
