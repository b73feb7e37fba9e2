package com.solnevik.schedule.beans.common

import com.solnevik.schedule.beans.database.TodoEntity

open class HomeV227BeanImpl {
    var todoData: MutableList<TodoEntity>? = null
        set(value) {
            val list = if (value?.size ?: 0 > 5) {
                ArrayList<TodoEntity>().apply {
                    addAll(value!!)
                }.subList(0, 5)
            } else {
                value
            }
            field = list
        }
}
