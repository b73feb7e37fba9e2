/*
 * Holds one to-do item as a Serializable value that Moshi can read and write through its generated
 * adapter. Only isDone, order and doneTime can change after construction. startTime has no
 * default, so callers must pass it even when it is null.
 */
package com.solnevik.schedule.beans.database

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class TodoEntity(
        val id: Int,
        var isDone: Boolean,
        val name: String,
        val notifyTime: Long,
        var order: Int?,
        val repeatType: Int,
        val repeat: String,
        val backgroundImg: String,
        val timeLimit: Int,
        val type: Int,
        var doneTime: Int = 0,
        val color : String? = "#BAD3FF",
        val startTime : Long? ,
        val createTime: Long? = 0,
        val buddyViewStatus : Int? = 0
) : Serializable {
    // A blank row (id 0) that pads the home card's list to five entries.
    constructor() : this(0, false, "", 0L, null, 0, "", "", 0, 0, startTime = null)
}
