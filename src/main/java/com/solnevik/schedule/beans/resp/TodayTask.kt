/*
 * Holds a task's description, duration, day and state; nullable fields, Java-serializable.
 */
package com.solnevik.schedule.beans.resp

import java.io.Serializable

data class TodayTask(
    var description: String?, var duration: Int?,
    val day: Int?, var state: Int?
) : Serializable
