/*
 * Study totals: average and duration as Long, counts as String, rate as Float, all nullable.
 */
package com.solnevik.schedule.beans.resp

data class TotalStudyStatisticResp(
    var average: Long?,
    var duration: Long?,
    var failureNum: String?,
    var rate: Float?,
    var studyNum: String?,
    var successNum: String?
)
