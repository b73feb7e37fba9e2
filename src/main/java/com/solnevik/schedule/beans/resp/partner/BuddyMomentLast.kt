package com.solnevik.schedule.beans.resp.partner

/**
 * 伙伴最近动态
 */
data class BuddyMomentLast(
    var content: String?,
    var lastTime: Long?,
    var nickname: String?,
    var userId: String?,
)
