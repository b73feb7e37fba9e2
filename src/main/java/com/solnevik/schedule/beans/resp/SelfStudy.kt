/*
 * Response data pairing a user id and nickname with totalTimes and userHeadimgurl.
 */
package com.solnevik.schedule.beans.resp

data class SelfStudy(
    var nickname: String,
    val totalTimes: Int,
    val userHeadimgurl: String,
    val userId: Int
)
