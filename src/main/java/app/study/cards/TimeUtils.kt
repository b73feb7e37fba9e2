/*
 * Converts seconds to minutes by rounding the quotient half-up to tenths and then up to a whole
 * number: 0 gives 0, 30 gives 1, 61 gives 1, and 66 gives 2.
 */
package app.study.cards

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil

fun Int.secondsToMinutes(): Int {
    val scale = this.toString()
    val oneMin = "60"
    val divide = BigDecimal(scale).divide(BigDecimal(oneMin), 1, RoundingMode.HALF_UP)
    return if (this == 0) {
        0
    } else ceil(divide.toFloat()).toInt().coerceAtLeast(1)
    // 有小数时 0.1 -> 1
}
