/*
 * Pairs a String day with an Int time, both nullable.
 */
package com.solnevik.schedule.beans.resp.sleep

data class SleepStatisticResp (
    var day:String?,
    var time:Int?
)
