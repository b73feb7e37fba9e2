/*
 * Axis labels show values rounded half up to whole numbers through BigDecimal, so 2.5 becomes 3
 * and 2.4 becomes 2.
 */
package app.sleep.statistic

import java.math.BigDecimal

/**
 * 轴标签 四舍五入取整
 */
class RoundedValueFormatter : com.github.mikephil.charting.formatter.ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: com.github.mikephil.charting.components.AxisBase?): String {
        return BigDecimal(value.toString()).setScale(0, BigDecimal.ROUND_HALF_UP).toString()
    }
}
