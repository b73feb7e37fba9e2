/*
 * Wraps one head image URL string, which is required and non-null.
 */
package com.solnevik.schedule.beans.req

data class HeadUpdateReq(
    val headimgurl: String
)
