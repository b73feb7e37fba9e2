package app.sleep.statistic

/**
 * 数值取整后追加单位“次”
 */
class CountValueFormatter: l.p.b.a.g.l_2() {
    /**
     * toInt truncates toward zero, so 2.9 shows as "2次".
     */
    override fun h(value: Float): String {
        return "${value.toInt()}次"
    }
}
