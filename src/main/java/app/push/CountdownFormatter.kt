/*
 * Turns an optional end time in epoch seconds into a comma-joined string of a status label, a day
 * count and the date with its weekday text.
 */
package app.push

import java.util.Date

class CountdownFormatter {

    fun describeEndDate(name: String, endTime: Long?): String {

        val cal = DateUtils.newCalendar()
        // endTime is in seconds and is scaled to milliseconds; null falls back to the current
        // time, cut to whole seconds first.
        cal.time = Date((endTime ?: System.currentTimeMillis() / 1000) * 1000)

        val ymd = DateUtils.dashDateFormat().format(Date((endTime ?: System.currentTimeMillis() / 1000) * 1000))
        val time = ymd + " " + DateUtils.getWeekdayText(ymd)
        val diff = DateUtils.countDaysBetween(DateUtils.newCalendar(), cal)
        // The label depends only on the sign of diff: negative, zero or positive each picks its
        // own suffix.
        val result = if (diff < 0) {
            name + "已过"
        } else if (diff == 0) {
            name + "已到"
        } else {
            name + "还有"
        }
        return "$result,$diff,$time"
    }

    fun describeCountdown(name: String, day: Int?, endTime: Long?): String {

        val cal = DateUtils.newCalendar()
        cal.time = Date((endTime ?: System.currentTimeMillis() / 1000) * 1000)

        val ymd = DateUtils.dashDateFormat().format(Date((endTime ?: System.currentTimeMillis() / 1000) * 1000))
        val time = ymd + " " + DateUtils.getWeekdayText(ymd)
        // A non-null day overrides the computed count, so the label and number follow day even if
        // the shown date disagrees.
        val diff = day ?: DateUtils.countDaysBetween(DateUtils.newCalendar(), cal)
        val result = if (diff < 0) {
            name + "已过"
        } else if (diff == 0) {
            name + "已到"
        } else {
            name + "还有"
        }
        return "$result,$diff,$time"
    }
}
