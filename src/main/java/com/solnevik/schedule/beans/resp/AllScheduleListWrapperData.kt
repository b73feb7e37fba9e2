/*
 * Holds one response's fields, every one nullable; count defaults to zero.
 */
package com.solnevik.schedule.beans.resp

data class AllScheduleListWrapperData(
    val credit: Int?,
    val enablePurchase: Boolean?,
    val limit: Int?,
    var count: Int? = 0,
    val tables: List<ScheduleListResp>?
)
