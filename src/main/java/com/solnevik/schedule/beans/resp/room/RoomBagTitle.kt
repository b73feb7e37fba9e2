/*
 * Holds an id and name with a mutable select flag that starts false and counts in equality.
 */
package com.solnevik.schedule.beans.resp.room

data class RoomBagTitle(
    val id: Int?,
    val name: String?,
    var select: Boolean = false
)
