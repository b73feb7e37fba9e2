/*
 * Per-item sign-in statistic with all fields defaulted, and its Detail list drives the weekday
 * colours.
 */
package com.solnevik.schedule.beans.resp

data class SignStatisticResp(
    var icon: String? = null,
    var name: String? = null,
    var time: String? = null,
    var Detail: List<Detail>? = null,

    var full: Boolean? = null,
    var type: Int = 0,
    var dateFormat: String? = null,
    var count: Float? = null,
)
