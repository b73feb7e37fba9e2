/*
 * Turns an axis value into an hours-minutes label by splitting the formatHoursMinutes output at a
 * comma and joining the parts with 时; output without a comma shows 0时0.
 */
package app.sleep.statistic

import app.format.formatHoursMinutes
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class SleepRangeAxisFormatter : ValueFormatter() {


    override fun getAxisLabel(value: Float, axis: AxisBase?): String {

        val time = value.toInt().formatHoursMinutes()
        val split = time.split(",")
        if (split.size > 1) {
            return split[0] + "时" + split[1]
        }
        return "0时0"
    }

}
