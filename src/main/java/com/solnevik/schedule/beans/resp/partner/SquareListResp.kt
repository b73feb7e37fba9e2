package com.solnevik.schedule.beans.resp.partner

/**
 * 广场返回参数
 */
data class SquareListResp(
    var buddyList: List<Buddy>?,
    var freshPrise: Int?,
    var freshStatus: Boolean?,
    var freshType: Int?
)
