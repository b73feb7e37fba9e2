/*
 * Holds a buddy's nickname, head image, user id and done rate.
 */
package com.solnevik.schedule.beans.resp

data class BuddyTodo(
    var nickname: String,
    val doneRate: Int,
    val userHeadimgurl: String,
    val userId: Int,
)
