package app.sleep.statistic

import java.math.BigDecimal

/**
 * 轴标签 四舍五入取整
 */
class RoundedValueFormatter : l.p.b.a.g.l_2() {
    override fun c(value: Float, axis: l.p.b.a.e.a?): String {
        // Parsing value.toString() rounds the printed decimal: 2.5 gives "3" and -2.5 gives "-3",
        // since HALF_UP rounds away from zero.
        return BigDecimal(value.toString()).setScale(0, BigDecimal.ROUND_HALF_UP).toString()
    }
}
