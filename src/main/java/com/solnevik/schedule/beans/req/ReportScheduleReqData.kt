/*
 * Report request data with mutable PascalCase fields, where SchoolType is the only Int.
 */
package com.solnevik.schedule.beans.req

data class ReportScheduleReqData(
    var DetailsData: String,
    var FromType: String,
    var Img: String,
    var SchoolCode: String,
    var SchoolName: String,
    var SchoolType: Int)
