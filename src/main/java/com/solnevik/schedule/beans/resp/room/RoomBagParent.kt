/*
 * Groups a named, nullable list of RoomBagGoods with a mutable select flag that starts false.
 */
package com.solnevik.schedule.beans.resp.room

data class RoomBagParent(
    val id: Int?,
    val name: String?,
    val data: List<RoomBagGoods>?,
    var select: Boolean = false
)
