/*
 * Report request for one targetId; type, desc and extra default to empty, but pictures must be
 * given.
 */
package com.solnevik.schedule.beans.req

data class ReportSpecialRoomReq(
    val targetId: Int,
    val type: String = "",
    val desc: String = "",
    val extra: String = "",
    val pictures: List<String>
)
