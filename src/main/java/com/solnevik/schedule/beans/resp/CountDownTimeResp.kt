/*
 * Holds one countdown entry as JSON: its name, end time and day count, plus background image,
 * brightness, clarity and text colour for several display variants. It extends HomeV227BeanImpl
 * and is Serializable, so Java serialization can write out the whole entry.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass
import com.solnevik.schedule.beans.common.HomeV227BeanImpl
import java.io.Serializable

/**
 * Moshi generates this adapter. When the JSON leaves out a key, properties with defaults keep
 * those values, such as white text colour and brightness 1.0, and the other properties become
 * null.
 */
@JsonClass(generateAdapter = true)
data class CountDownTimeResp(
    var bg: String?,
    var days: Int?,
    var endTime: Long?,
    var id: String?,
    var openBg: String?,
    var isDefaultBg: Boolean?,
    var isTop: Boolean? = false,
    var name: String?,
    var bgBrightness: Float? = 1.0f,
    var opBrightness: Float? = 1.0f,
    var bgClarity: Int? = 0,
    var opClarity: Int? = 0,
    var bgTextColor: String? = "#ffffff",
    var opTextColor: String? = "#ffffff",
    var wgBg: String? = "",
    var wgTextColor: String? = "",
    var midBg: String? = "",
    var midTextColor: String? = "",
    var type: Int? = 1,
    var typeForCd: String? = ""
) : HomeV227BeanImpl(), Serializable
