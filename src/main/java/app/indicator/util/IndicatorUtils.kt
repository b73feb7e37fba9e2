/*
 * Converts dp to pixels and computes indicator item centers along a row.
 */
package app.indicator.util

import android.content.res.Resources
import app.indicator.base.options.IndicatorOptions

object IndicatorUtils {

    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds: 10dp at density 2.75 gives 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun calculateRadius(maxDiameter: Float): Float {
        return maxDiameter / 2
    }

    fun calculateItemCenter(
        indicatorOptions: IndicatorOptions,
        maxDiameter: Float,
        position: Int
    ): Float {
        val step: Float = indicatorOptions.itemGap() + indicatorOptions.itemWidth()
        val firstItem: Float = maxDiameter / 2
        // Item 2 with gap 8, width 10, diameter 10: 5 + 2*18 = 41.
        return firstItem + position * step
    }

}
