/*
 * Converts dp and sp to pixels using the system density and scaledDensity. The Int, Long and
 * Double versions all go through the Float ones.
 */
package t.ext

import android.content.res.Resources

/**
 * Adds 0.5 so that integer results round to nearest. For example, 3dp at density 2.75 gives 8.25 +
 * 0.5 = 8.75, which toInt turns into 8. Float and Double results keep the extra 0.5.
 */
val Float.dpToPxFloat: Float
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f)

fun Float.dpToPxFloat(): Float = dpToPxFloat

/**
 * The JvmName is needed because this function and the extension above would otherwise compile to
 * the same static JVM signature.
 */
@JvmName("dpToPxFloatOf")
fun dpToPxFloat(dp: Float): Float = dp.dpToPxFloat

val Double.dpToPx: Double
    get() = this.toFloat().dpToPxFloat.toDouble()

val Int.dpToPxInt: Int
    get() = this.toFloat().dpToPxFloat.toInt()

val Long.dpToPxLong: Long
    get() = this.toFloat().dpToPxFloat.toLong()

val Float.spToPxFloat: Float
    get() = (this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f)

val Double.spToPx: Double
    get() = this.toFloat().spToPxFloat.toDouble()

val Int.spToPxInt: Int
    get() = this.toFloat().spToPxFloat.toInt()

val Long.spToPxLong: Long
    get() = this.toFloat().spToPxFloat.toLong()
