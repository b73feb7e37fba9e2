package com.solnevik.schedule.beans.resp.room

import com.squareup.moshi.JsonClass

/**
 * Goods item of a room: its image, image size and type, flags and position.
 */
@JsonClass(generateAdapter = true)
data class RoomGoods (
    var homeImage: String?,
    var homeImageHigh: Int?,
    var homeImageType: Int?,
    var homeImageWidth: Int?,
    var id: Int?,
    var isMove: Int?,
    var isRemove: Int?,
    var name: String?,
    var x: Int?,
    var y: Int?,
    var z: Int?
)
