/*
 * Wraps a single comment id, with value equality from the data class.
 */
package com.solnevik.schedule.beans.req

data class FavoriteCommentReq(
    var commentId: Int
)
