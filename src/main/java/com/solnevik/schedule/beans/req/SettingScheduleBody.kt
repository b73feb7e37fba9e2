/*
 * Mutable request body for schedule settings, as a plain class rather than a data class; weeksNum
 * and firstWeek must always be passed, though either may be null, while the other fields have
 * defaults.
 */
package com.solnevik.schedule.beans.req

class SettingScheduleBody(
    var weeksNum: Int?,
    var firstWeek: Int?,
    var fontCenter: Boolean? = null,
    var curriculumId: Int = 0,
    var isRemind: Boolean? = null,
    var remindTime: Int? = null,
)
