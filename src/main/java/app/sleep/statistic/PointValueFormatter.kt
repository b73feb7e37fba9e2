package app.sleep.statistic

/**
 * 数值取整后追加单位“点”
 */
class PointValueFormatter: l.p.b.a.g.l_2() {
    /**
     * toInt truncates toward zero, so 7.9 shows as "7点".
     */
    override fun h(value: Float): String {
        return "${value.toInt()}点"
    }
}
