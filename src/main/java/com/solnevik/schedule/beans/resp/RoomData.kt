/*
 * Holds a room's id, full flag, and seated and total counts.
 */
package com.solnevik.schedule.beans.resp

data class RoomData(
    val id: Int,
    val isFull: Boolean,
    val seated: Int,
    val total: Int,
)
