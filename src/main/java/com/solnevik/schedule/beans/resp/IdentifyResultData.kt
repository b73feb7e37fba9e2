/*
 * Bundles schedule data with a success flag, an error message, a number and a source-type string.
 */
package com.solnevik.schedule.beans.resp

data class IdentifyResultData(
    val detailsData: ScheduleData,
    val isSuccessful: Boolean,
    val errorMsg: String,
    val num: Int,
    val fromType: String
)
