/*
 * Holds one class name paired with an integer count, as immutable data.
 */
package com.solnevik.schedule.beans.resp

data class StatisticalClassData(
    val className: String,
    val num: Int
)
