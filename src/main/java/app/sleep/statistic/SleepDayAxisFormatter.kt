/*
 * Labels a chart's x axis from days, where each entry takes two x positions: an even index 2n
 * shows entry n's day (index 4 shows entry 2), and odd or out-of-range indexes show nothing.
 */
package app.sleep.statistic

import com.solnevik.schedule.beans.resp.sleep.SleepStatisticResp
import com.github.mikephil.charting.formatter.ValueFormatter

class SleepDayAxisFormatter : ValueFormatter() {
    var days: List<SleepStatisticResp> = arrayListOf()
    override fun getFormattedValue(value: Float): String {
        var data = ""
        val index = value.toInt()
        //只有偶数位置显示标签，每条数据占两个位置
        if (days.isNotEmpty() && index % 2 == 0) {
            if (days.lastIndex >= index.shr(1)) {
                data = days[index.shr(1)].day ?: ""
            }
        }
        return data
    }
}
