/*
 * Holds the current floor, the floor total and a list of room entries.
 */
package com.solnevik.schedule.beans.resp.sleep

data class BedRoomResp(
    var current_floor: Int?,  //当前所在的楼层
    var rooms: List<BedRoomItemResp>?,
    var total_floors: Int?
)
