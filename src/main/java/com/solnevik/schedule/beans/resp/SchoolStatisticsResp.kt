/*
 * Carries matched, to-match and total counts as read-only, nullable integers.
 */
package com.solnevik.schedule.beans.resp

data class SchoolStatisticsResp(
    val matched: Int?,
    val toMatch: Int?,
    val total: Int?
)
