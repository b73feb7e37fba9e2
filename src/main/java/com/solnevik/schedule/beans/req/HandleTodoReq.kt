/*
 * @Keep stops shrinking from removing it; doneTime defaults to null, forceDone to false.
 */
package com.solnevik.schedule.beans.req

import androidx.annotation.Keep

@Keep
data class HandleTodoReq(
    val id: Int,
    val doneTime: Long? = null,
    val forceDone: Boolean? = false,
)
