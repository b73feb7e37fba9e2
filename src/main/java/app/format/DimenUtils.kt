/*
 * Converts dp and sp to pixels through the resources of the App.get() application instance, under
 * many alias names. Every Int dp alias ends in dpToPxInt, and the Float forms use the t.ext
 * properties. Percent, arcsecond and feet conversions round to one decimal place in BigDecimal.
 */
package app.format

import android.util.TypedValue
import com.solnevik.schedule.App
import java.math.BigDecimal
import java.math.RoundingMode
import t.ext.dpToPxFloat
import t.ext.spToPxFloat
import t.ext.spToPxInt

/**
 * Adds 0.5 before truncating, so 1.5dp at density 2.75 gives 4.125 + 0.5, which becomes 4.
 */
fun Float.dpToPx(): Int {
    App.get().resources.let {
        it.displayMetrics.let { displayMetrics ->
            return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, displayMetrics) + 0.5f).toInt()
        }
    }
}

fun Int.dpToPxInt(): Int {
    val metrics = App.get().resources.displayMetrics
    return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), metrics) + 0.5f).toInt()
}

/**
 * On the JVM the extension Int.dpToPxInt() is already a static dpToPxInt(int), so this
 * same-signature top-level function needs a different JVM name.
 */
@JvmName("dpToPxIntOf")
fun dpToPxInt(dp: Int): Int = dp.dpToPxInt()

val Int.dp: Int
    get() = dpToPxInt()

fun Int.dp(): Int = dpToPxInt()

/**
 * The JvmName keeps this from clashing with the static dp(int) that the extension function
 * Int.dp() compiles to; dp2pxOf below does the same.
 */
@JvmName("dpOf")
fun dp(dp: Int): Int = dp.dpToPxInt()

val Float.dp: Float
    get() = dpToPxFloat

val Int.dpF: Float
    get() = toFloat().dpToPxFloat

fun Int.dp2px(): Int = dpToPxInt()

@JvmName("dp2pxOf")
fun dp2px(dp: Int): Int = dp.dpToPxInt()

/**
 * The dp helpers above in object form. Int results are rounded to whole pixels.
 */
object DimenUtils {
    fun dp(dp: Int): Int = dp.dpToPxInt()

    // Keeps the Float result of t.ext's dpToPxFloat without rounding, unlike the Int overloads.
    fun dp(dp: Float): Float = dp.dp

    fun dp2px(dp: Int): Int = dp.dpToPxInt()

    fun dpInt(dp: Int): Int = dp.dpToPxInt()

    fun dpToPx(dp: Int): Int = dp.dpToPxInt()

    fun dpToPx(dp: Float): Int = dp.dpToPx()

    fun dpToPxInt(dp: Int): Int = dp.dpToPxInt()

    fun spToPx(sp: Int): Int = sp.spToPxInt

    fun spToPxFloat(sp: Float): Float = sp.spToPxFloat
}

/**
 * 百分比到 比例   100%转为比例1
 */
fun Float.percentToRatio(): Float {
    // Divides by 100 and keeps one decimal, rounding half-up, so 150 gives 1.5, 55 gives 0.6 and 4
    // gives 0.0.
    var bigDecimal = BigDecimal("$this").divide(BigDecimal("100"), 1, BigDecimal.ROUND_HALF_UP)
    bigDecimal.stripTrailingZeros()
    return bigDecimal.toFloat()
}

/**
 * 角秒转角度
 */
fun Int.arcSecondToDegree(): Float {
    // 3600 arcseconds make a degree, rounded half-up to one decimal: 5400 gives 1.5 and 180 gives
    // 0.1.
    return BigDecimal("$this").divide(BigDecimal("3600"), 1, BigDecimal.ROUND_HALF_UP).apply {
        stripTrailingZeros()
    }.toFloat()
}

/**
 * 英尺转米
 */
fun Float.feetToMeters(): Float {
    // Builds the BigDecimal from the Float's printed text, so 10 ft gives 3.048, which rounds to
    // 3.0 and strips to 3.
    return BigDecimal("$this").multiply(BigDecimal("0.3048"))
        .setScale(1, RoundingMode.HALF_UP)
        .stripTrailingZeros()
        .toFloat()
}
