/*
 * Formats each value as its truncated whole number followed by the unit 点.
 */
package app.sleep.statistic

/**
 * 数值取整后追加单位“点”
 */
class PointValueFormatter: com.github.mikephil.charting.formatter.ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return "${value.toInt()}点"
    }
}
