/*
 * Groups a floor's seat list with an Int total and Long learning and rest counts.
 */
package com.solnevik.schedule.beans.resp

data class StudyRoomResp(
    val seatData: List<SeatData>,
    val totalCount: Int,
    val floorName: String,
    val learningCount: Long,
    val restCount: Long
)
