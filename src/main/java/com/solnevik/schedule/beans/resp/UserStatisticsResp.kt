/*
 * Immutable data class of integer counts, a double and a list of StatisticalClassData entries.
 */
package com.solnevik.schedule.beans.resp

data class UserStatisticsResp(
    val actualSelfStudyTime: Int,
    val actualSelfStudyTimeDaily: Int,
    val classTotalCount: Int,
    val moreThan: Double,
    val selfStudyDays: Int,
    val selfStudyNum: Int,
    val statisticalClassData: List<StatisticalClassData>
)
