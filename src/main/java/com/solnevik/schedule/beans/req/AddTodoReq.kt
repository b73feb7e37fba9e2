package com.solnevik.schedule.beans.req

/**
 * All eleven fields are required and non-null, with no defaults supplied.
 */
data class AddTodoReq(
    val name: String,
    val notifyTime: Long,
    val startTime: Long,
    val buddyViewStatus: Int,
    val repeat: String,
    val backgroundImg: String,
    val repeatType: Int,
    val timeLimit: Int,
    val type: Int,
    val order: Int,
    val color: String
)
