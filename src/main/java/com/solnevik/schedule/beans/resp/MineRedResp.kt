/*
 * Carries four non-null boolean flags and a note count; every field must be present.
 */
package com.solnevik.schedule.beans.resp

data class MineRedResp(
    val mallRed: Boolean,
    val noteRed: Boolean,
    val noteCount: Int,
    val statisticRed: Boolean,
    val taskRed: Boolean
)
