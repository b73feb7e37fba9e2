/*
 * Pairs a nullable Long day value with a nullable Float time value.
 */
package com.solnevik.schedule.beans.resp.sleep

data class SleepRuleStatisticResp(
    var day: Long?,
    var time: Float?
)
