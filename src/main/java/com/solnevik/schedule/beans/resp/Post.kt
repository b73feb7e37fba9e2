/*
 * Holds lesson background lists keyed by Int, time backgrounds and a theme mode.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Post(
    val version: Int,
    val mudLessonBG: Map<Int, List<String>>,
    val mudTimeBg: List<String>,
    val themeMode: NetThemeModel
)
