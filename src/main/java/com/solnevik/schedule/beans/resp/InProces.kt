/*
 * Mutable holder for an in-progress campaign's counts, status, frequency settings, warning options
 * and start and end time strings, with every field nullable.
 */
package com.solnevik.schedule.beans.resp

data class InProces(
    var count: Int?,
    var cumCount: Int?,
    var campaignStatus: Int?,
    var endTime: String?,
    var expectCount: Int?,
    var frequencyCount: Int?,
    var frequencyType: Int?,
    var frequencyWeek: List<Int>?,
    var icon: String?,
    var id: Int?,
    var isOfficial: Boolean?,
    var isWarn: Boolean?,
    var name: String?,
    var startTime: String?,
    var warnTime: Int?,
    var weekCompleteCount: Int?
)
