package com.solnevik.schedule.beans.resp

/**
 * The answer to a like: what was liked, how many like it now and whether the user does
 * (the same counts as [HomeContentResp]'s).
 */
data class LikeResp(
    val id: Int,
    val praised: Int,
    val praisedSelf: Int
)
