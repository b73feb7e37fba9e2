/*
 * Request body pairing a theme id with a curriculum id, which defaults to 0 when omitted.
 */
package com.solnevik.schedule.beans.req

data class SetTheme(
    val curriculumId:Int=0,
    val themeId: Int,
)
