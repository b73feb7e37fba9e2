/*
 * Mutable request holder: commentId and postId default to 0, content to empty, at to null.
 */
package com.solnevik.schedule.beans.req

import com.solnevik.schedule.beans.resp.feeds.At

class ReplayCommentReq {

    var at: At? = null
    var commentId: Int = 0
    var postId: Int = 0
    var content: String = ""
}
