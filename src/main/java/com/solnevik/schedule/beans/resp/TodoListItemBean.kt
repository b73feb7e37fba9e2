/*
 * Read-only, Java-serializable to-do item with id, done flag, name, timing, order, repeat and
 * type.
 */
package com.solnevik.schedule.beans.resp

import java.io.Serializable

data class TodoListItemBean(
    val id: Int,
    val isDone: Boolean,
    val name: String,
    val notifyTime: Int,
    val order: Int,
    val repeat: String,
    val timeLimit: Int,
    val type: Int
) : Serializable
