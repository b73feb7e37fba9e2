/*
 * Lesson that runs from startClassSort to endClassSort and carries a weekDataList of integers.
 */
package com.solnevik.schedule.beans.req

/**
 * Only detailsId has a default, and only classroom and teacherName accept null.
 */
data class Lessons(
    val detailsId: String="",
    val week: Int,
    val startClassSort: Int,
    val endClassSort: Int,
    val classroom: String?,
    val teacherName: String?,
    val weekDataList: List<Int>
)
