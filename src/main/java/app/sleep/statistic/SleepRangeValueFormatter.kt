/*
 * Labels chart values by joining the formatHoursMinutes parts with 时, but returns an empty string
 * for zero, negative or comma-less values.
 */
package app.sleep.statistic

import app.format.formatHoursMinutes
import com.github.mikephil.charting.formatter.ValueFormatter

class SleepRangeValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        if (value <= 0L) {
            return ""
        }
        val time = value.toInt().formatHoursMinutes()
        val split = time.split(",")
        if (split.size > 1)
            return split[0] + "时" + split[1]
        return ""
    }
}
