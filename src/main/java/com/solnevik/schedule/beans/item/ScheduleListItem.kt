/*
 * Holds a start and an end Calendar; nothing checks their order.
 */
package com.solnevik.schedule.beans.item

import java.util.Calendar

data class ScheduleListItem(
    val start: Calendar, val end: Calendar
)
