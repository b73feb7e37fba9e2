/*
 * Formats a count of seconds as a zero-padded clock string, with hours included only from one hour
 * upward.
 */
package com.solnevik.schedule.ktxs

fun Long.formatClockHmsStr(): String {
    val hour = this / 3600
    val min = this % 3600 / 60
    val sec = this % 3600 % 60
    val hourStr = if (hour < 10) "0${hour}" else "$hour"
    val minStr = if (min < 10) "0${min}" else "$min"
    val secStr = if (sec < 10) "0${sec}" else "$sec"
    // For example, 3725 gives 1 h, 2 min, 5 s and returns "01:02:05", while 125 stays below 3600
    // and returns "02:05".
    if (this >= 60 * 60) {
        return "$hourStr:$minStr:$secStr"
    }
    return "$minStr:$secStr"
}
