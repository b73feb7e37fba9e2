/*
 * Groups credit and diamond values with an optional list of GiftGoods.
 */
package com.solnevik.schedule.beans.resp.partner

data class GiftGoodsResp(
    val credit: Int?,
    val diamond: Int?,
    val giftList: List<GiftGoods>?
)
