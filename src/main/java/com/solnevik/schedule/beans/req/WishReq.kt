/*
 * Wraps one non-null content string in an immutable data class.
 */
package com.solnevik.schedule.beans.req

data class WishReq(
    val content: String
)
