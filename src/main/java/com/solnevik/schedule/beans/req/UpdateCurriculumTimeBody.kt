/*
 * Holds a curriculum timing update: classTime and restTime default to 15, timeData to an empty
 * list, curriculumId to 0; classNum is required.
 */
package com.solnevik.schedule.beans.req

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateCurriculumTimeBody(val classTime: Int = 15, val restTime: Int = 15, val classNum: Int, val timeData: MutableList<TimeData> = mutableListOf(), val curriculumId: Int = 0){
    @JsonClass(generateAdapter = true)
    data class TimeData(val classSort: Int, val startTime: String, val endTime: String)
}
