/*
 * Holds one room's floor and seat data, identified only by code and roomId.
 */
package com.solnevik.schedule.beans.resp.room

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectRoomBean(
    var code: String? = null,  //房间编号
    var floorId: Int? = null,  //楼层id
    var floorName: String? = null,  //所属楼层
    var id: Int? = null,  //id
    var maxSeat: Int? = null, //房间最大座位数
    var roomId: Int? = null,   //房间id
    var roomName: String? = null, //房间名称
    var useSeat: Int? = null, //房间使用座位 也就是说房间已有多少人了
) {
    /**
     * Other fields are ignored; a null code or roomId on both sides counts as a match, and any
     * other type falls back to identity comparison.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CollectRoomBean) {
            other.code == this.code&& other.roomId==this.roomId
        } else super.equals(other)
    }

    /**
     * Built from the same two fields, e.g. code "A1" with roomId 5 hashes the string "A15"; nulls
     * become the text "null".
     */
    override fun hashCode(): Int {
        return (code + roomId.toString()).hashCode()
    }
}
