/*
 * Request body for editing a countdown's name, end time and styling.
 */
package com.solnevik.schedule.beans.req

/**
 * Only the wg and mid fields are nullable, and they default to empty strings; editOpen defaults to
 * false.
 */
data class EditCountDownTimeReq(
    val id: Int,
    val name: String,
    val endTime: Long,
    val bg: String,
    val editOpen: Boolean = false,
    val isDefaultBg: Boolean,
    val openBg: String,
    val bgBrightness: Float,
    val bgClarity: Int,
    val bgTextColor: String,
    val opBrightness: Float,
    val opClarity: Int,
    val opTextColor: String,
    var wgBg: String? = "",
    var wgTextColor: String? = "",
    var midBg: String? = "",
    var midTextColor: String? = ""
)
