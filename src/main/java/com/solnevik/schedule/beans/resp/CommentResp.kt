/*
 * Holds one comment record as a mutable data class; every field is nullable except roomId and
 * belongId, which default to empty strings.
 */
package com.solnevik.schedule.beans.resp

data class CommentResp(
    var nickName: String?,
    var commentNum: Int?,
    var content: String?,
    var createTime: Long?,
    var headImg: String?,
    var id: Int?,
    var isLike: Boolean?,
    var likeNum: Int?,
    var rid: Int?,
    var url: String?,
    var uid: Int?,
    var roomId: String = "",
    var belongId: String = "",
    var ipAddress: String? = "",
)
