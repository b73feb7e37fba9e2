/*
 * Task response holding three nullable TaskItem lists, study tasks and a url.
 */
package com.solnevik.schedule.beans.resp

data class TaskListResp(
    val checkIn: List<TaskItem>?,
    val dailyTask: List<TaskItem>?,
    val totalTask: List<TaskItem>?,
    val studyTask: List<StudyTask>?,
    val url: String?
)
