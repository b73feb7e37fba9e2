/*
 * Holds two goods lists and a receive status; hasGetAllGoods is true only when the status is 1,
 * and false when it is null.
 */
package com.solnevik.schedule.beans.resp.room

data class FreeGoodsResp(
    var notVip: List<RoomBagGoods>?,
    var receiveStatus: Int?,
    var vip: List<RoomBagGoods>?,
) {

    /**
     * 领取状态：1:已领完
     */
    fun hasGetAllGoods() = receiveStatus?.takeIf { it == 1 } != null
}
