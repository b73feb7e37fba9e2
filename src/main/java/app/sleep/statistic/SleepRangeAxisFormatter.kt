package app.sleep.statistic

import app.format.formatHoursMinutes
import l.p.b.a.e.a
import l.p.b.a.g.l_2

class SleepRangeAxisFormatter : l_2() {


    override fun c(value: Float, axis: a?): String {

        val time = value.toInt().formatHoursMinutes()
        // Hours come before the comma and minutes after it. Without a comma the label falls back
        // to "0时0".
        val split = time.split(",")
        if (split.size > 1) {
            return split[0] + "时" + split[1]
        }
        return "0时0"
    }

}
