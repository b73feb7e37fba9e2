package com.solnevik.schedule.beans.resp

/**
 * 小组成员清单进度
 */
data class UserTodo(
    val day: Int,
    val doneRate: Int
)
