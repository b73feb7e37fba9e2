/*
 * Wraps one share string, with value equality from the data class.
 */
package com.solnevik.schedule.beans.req

data class GetScheduleBody(
    var shareStr:String,
)
