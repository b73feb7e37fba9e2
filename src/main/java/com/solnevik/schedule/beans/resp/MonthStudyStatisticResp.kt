/*
 * One date and duration pair, both nullable; dateStr defaults to empty and can be reassigned.
 */
package com.solnevik.schedule.beans.resp

data class MonthStudyStatisticResp(
    var date: Long?,
    var duration: Float?,
    var dateStr: String = ""
)
