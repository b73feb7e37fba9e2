package app.sleep.statistic

import app.format.formatHoursMinutes
import l.p.b.a.g.l_2

class SleepRangeValueFormatter : l_2() {
    override fun h(value: Float): String {
        // Zero and negative values get no label. Output without a comma is also left empty.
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
