/*
 * Describes one room: name, id, VIP flag, total and used beds, full flag.
 */
package com.solnevik.schedule.beans.resp.sleep

data class BedRoomItemResp(
    var isFull: Boolean?, //房间是否满
    var isVip: Boolean?,
    var name: String?,
    var roomId: Int?,
    var total: Int?,//总的床数量,
    var used: Int?//使用占的床数量
)
