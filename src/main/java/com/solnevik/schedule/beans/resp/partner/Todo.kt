package com.solnevik.schedule.beans.resp.partner

import com.solnevik.schedule.beans.database.TodoEntity

data class Todo(
    var todoDone: Int?,//todo完成个数
    var todoList: List<TodoEntity>?,//todoList
    var todoTotal: Int?//todo总数
)
