/*
 * Converts day and minute counts into milliseconds, whole days and display strings, and shortens
 * large counts by dividing by 1000 or 10000 and adding a k or w suffix. Every calculation runs
 * through BigDecimal and rounds to one decimal place before any later step, so each function's
 * rounding mode decides the borderline results. The DayConverter object only forwards to these
 * extensions and picks which one each of its names reaches.
 */
package app.format

import app.push.AppUtil
import java.math.BigDecimal
import kotlin.math.ceil

fun Int.dayToMillis(): Long {
    // Multiplies by 86,400,000 in BigDecimal and only then narrows to Long, so large day counts do
    // not overflow Int arithmetic; 2 gives 172,800,000.
    return (BigDecimal("$this") * BigDecimal("24") * BigDecimal("60") * BigDecimal("60") * BigDecimal(
        "1000"
    )).toLong()
}

fun Int.minutesToDays(): Int {
    // Below one full day the result is 0. Otherwise minutes/1440 is rounded half-up to one decimal
    // before the ceiling: 2000 gives 1.388, then 1.4, then 2, while 1441 gives 1.0007, then 1.0,
    // then 1.
    return if (this >= 1440) {
        val min = 24 * 60
        ceil(BigDecimal("$this").divide(BigDecimal("$min"), 1, BigDecimal.ROUND_HALF_UP)
            .toFloat()
            .toDouble()).toFloat()
            .toInt()
    } else 0
}


fun Int.formatMinutesDuration(): String {
    // Uses the same day arithmetic as minutesToDays, so 2000 gives "2天" and values under 1440 keep
    // their minutes with the 分钟 suffix.
    return if (this >= 1440) {
        val min = 24 * 60
        ceil(BigDecimal("$this").divide(BigDecimal("$min"), 1, BigDecimal.ROUND_HALF_UP)
            .toFloat()
            .toDouble()).toFloat()
            .toInt()
            .toString() + "天"
    } else "${this}分钟"
}


/**
 * ROUND_UP rounds away from zero at one decimal, so 1234 gives "1.3k", 12345 gives "1.3w" and 9999
 * gives "10.0k"; counts under 1000 get the 人 suffix.
 */
fun Int.formatCount(): String {
    return when {
        this < 1000 -> {
            return "${this}人"
        }
        1000 <= this && 9999 >= this -> {
            return BigDecimal(this).divide(BigDecimal(1000.0))
                .setScale(1, BigDecimal.ROUND_UP)
                .toString() + "k"
        }
        this >= 10000 -> {
            return BigDecimal(this).divide(BigDecimal(10000.0))
                .setScale(1, BigDecimal.ROUND_UP)
                .toString()  + "w"
        }
        else -> return "$this"
    }
}

/**
 * The same thresholds and rounding as formatCount, but without the 人 suffix, and the rounded value
 * goes through AppUtil.formatDecimal as a Float.
 */
fun Int.formatCountCompact():String{
    return when {
        this < 1000 -> {
            return "${this}"
        }
        1000 <= this && 9999 >= this -> {
            return AppUtil.formatDecimal(BigDecimal(this).divide(BigDecimal(1000.0))
                .setScale(1, BigDecimal.ROUND_UP).toFloat()) +
                    "k"
        }
        this >= 10000 -> {
            return AppUtil.formatDecimal(BigDecimal(this).divide(BigDecimal(10000.0))
                .setScale(1, BigDecimal.ROUND_UP).toFloat()) +
                    "w"
        }
        else -> return "$this"
    }
}

/**
 * With adaptInt, values under 1000 are truncated toward zero, so 12.9 gives "12". Values strictly
 * between 9999 and 10000, such as 9999.5, and NaN match no range and print raw through the else
 * branch.
 */
fun Float.formatFloatCount(adaptInt: Boolean = false): String {
    return when {
        this < 1000 -> {
            if (adaptInt) {
                this.toInt().toString()
            } else {
                "${this}"
            }
        }
        this >= 1000 && this <= 9999 -> {
            AppUtil.formatDecimal(BigDecimal(this.toString()).divide(BigDecimal("1000"))
                .setScale(1, BigDecimal.ROUND_UP).toFloat())+ "k"
        }
        this >= 10000 -> {
            AppUtil.formatDecimal(BigDecimal(this.toString()).divide(BigDecimal("10000"))
                .setScale(1, BigDecimal.ROUND_UP).toFloat())+ "w"
        }
        else -> return "$this"
    }
}

/**
 * The extensions above under the names callers use in argument form.
 */
object DayConverter {
    fun daysToMillis(days: Int): Long = days.dayToMillis()

    fun minutesToDays(minutes: Int): Int = minutes.minutesToDays()

    /** 1234 gives 1.3k; below 1000 the number alone. */
    fun formatCount(count: Int): String = count.formatCountCompact()

    /**
     * Reaches the same compact formatter as formatCount.
     */
    fun formatNumber(number: Int): String = number.formatCountCompact()

    /**
     * Widens to Float, so with adaptInt false a count below 1000 prints with a decimal: 12 gives
     * "12.0".
     */
    fun formatNumber(number: Int, adaptInt: Boolean): String = number.toFloat().formatFloatCount(adaptInt)
}
