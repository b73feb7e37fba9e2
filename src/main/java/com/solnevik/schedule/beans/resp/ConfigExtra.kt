/*
 * Carries one optional flag that stays null when the JSON omits it.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigExtra(
        val requireSchool: Boolean?
)
