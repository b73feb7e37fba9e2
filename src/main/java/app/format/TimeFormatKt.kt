/*
 * Formats second counts as clock strings or unit labels. It also formats and parses dates with
 * SimpleDateFormat in the default locale and time zone.
 */
package app.format

import java.text.SimpleDateFormat
import java.util.Date

fun Int.formatHms(): String {
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60
    // Hours appear only from 3600 up: 3725 gives "01:02:05", while 125 gives "02:05".
    return if (this >= 3600) "${hours.fixZero()}:${minutes.fixZero()}:${seconds.fixZero()}"
    else "${minutes.fixZero()}:${seconds.fixZero()}"
}

fun Long.formatHmsLong(): String {
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60
    return if (this >= 3600) "${hours.fixZero()}:${minutes.fixZero()}:${seconds.fixZero()}"
    else "${minutes.fixZero()}:${seconds.fixZero()}"
}

fun Long.formatMinSec(): String =
    "${(this / 60).fixZero()}:${((this % 3600) % 60).fixZero()}"

fun Long.formatHmsPadded(): String {
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60
    // Under an hour the hours field is written as "00", so 125 gives "00:02:05".
    return if (this >= 3600) "${hours.fixZero()}:${minutes.fixZero()}:${seconds.fixZero()}" else "00:${minutes.fixZero()}:${seconds.fixZero()}"
}

fun Int.formatMinSecPlain(): String {
    // There is no zero padding: 65 gives "1:5".
    return "${this / 60}:${this % 60}"
}

fun String.formatToHmNumber(): Int {
    val r = split(":")
    // Expects "H:M" text, so "08:30" gives 510; a missing colon or a non-numeric part throws.
    return r[0].toInt() * 60 + r[1].toInt()
}

fun Int.formatDuration(): String {
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val buffer = StringBuffer()
    // Zero parts are skipped and seconds are dropped: 3660 gives "1h1min", and 59 gives an empty
    // string.
    if (hours != 0) buffer.append("${hours}h")
    if (minutes != 0) buffer.append("${minutes}min")
    return buffer.toString()
}
fun Date.getHm(): String {
    return SimpleDateFormat("HH:mm").format(this)
}

fun Date.getYMD(): String {
    return SimpleDateFormat("yyyy-MM-dd").format(this)
}
fun String.getYMDDate(): Date? {
    return SimpleDateFormat("yyyy-MM-dd").parse(this)
}
fun Date.getYMDDote(): String {
    return SimpleDateFormat("yyyy.MM.dd").format(this)
}

fun Int.formatHoursMinutes(): String {
    // Hours and minutes are joined by a comma, so 5400 gives "1,30".
    return "${this / 3600},${(this % 3600) / 60}"
}

// Prefixes values below 10 with a "0".
private fun Int.fixZero(): String = if (this < 10) "0$this" else this.toString()

private fun Long.fixZero(): String = if (this < 10) "0$this" else this.toString()
