/*
 * Describes one message, with the sender's id, nickname and avatar, a postId and media; type and
 * every field after it are nullable, and type alone can be reassigned.
 */
package com.solnevik.schedule.beans.resp

import com.solnevik.schedule.beans.resp.feeds.Medium

data class MsgData(
    val createAt: String,
    val fromAvatar: String,
    val fromNickname: String,
    val fromUserId: Int,
    val medium: List<Medium>,
    val postId: Int,
    var type: Int?,
    val commentId: Int?,
    val content: String?,
    val jumpType: Int?,
    val subContent: String?,
    val postContent: String?,
    val ipAddress: String?
)
