package com.solnevik.schedule.beans.req

data class UpdateTodoReq(
    val id: Int,
    val name: String,
    val backgroundImg: String,
    val notifyTime: Long,
    val repeatType: Int,
    val repeat: String,
    val timeLimit: Int,
    val type: Int,
    val order: Int,
    val startTime: Long,
    val buddyViewStatus: Int
)
