/*
 * Describes one goods item placed in a room: its image with height, width and type, its category,
 * its x/y/z position with a zSort order, and integer move and remove flags.
 */
package com.solnevik.schedule.beans.common

data class SaveRoomGoodsItem(
    var homeImage: String,
    var homeImageHigh: Int,
    var categoryId: Int,
    var homeImageType: Int,
    var homeImageWidth: Int,
    var id: Int,
    var isMove: Int,
    var isRemove: Int,
    var name: String,
    var x: Int,
    var y: Int,
    var z: Int,
    var zSort: Int
)
