package app.indicator.base.options

/**
 * Sizes of a page indicator's items in pixels: the gap between two items and one item's width.
 */
class IndicatorOptions(private val itemGap: Float, private val itemWidth: Float) {

    fun itemGap(): Float = itemGap

    fun itemWidth(): Float = itemWidth
}
