/*
 * Schedule apply request where studentNo and studentPwd are the only non-null fields.
 */
package com.solnevik.schedule.beans.req

data class ScheduleApplyReq(
    val doc: String?,
    val name: String?,
    val schoolName: String?,
    val url: String?,
    val isRectify: Boolean?,
    val studentNo: String,
    val studentPwd: String
)
