/*
 * Mutable holder of an integer event type and three device identifier strings.
 */
package com.solnevik.schedule.beans.req

data class ActivateReportReq(
    var event_type: Int,
    var IMEI2: String,//imei
    var OAID2: String,//oaid
    var AndroidID2: String,//andoridid
)
