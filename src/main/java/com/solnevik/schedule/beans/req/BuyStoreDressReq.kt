/*
 * Request body holding goods ids, payment entries, a preview string and classify type.
 */
package com.solnevik.schedule.beans.req

data class BuyStoreDressReq(
    val goodsIdList: MutableList<Int>,
    val payList: List<Pay>,
    var preview: String,
    var classifyType: Int
)
