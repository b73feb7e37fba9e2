package com.solnevik.schedule.beans.req

/**
 * Both lists are non-null, so send empty lists rather than null.
 */
data class BuyStoreDressReq(
    val goodsIdList: List<Int>,
    val payList: List<Pay>,
    var preview: String,
    var classifyType: Int
)
