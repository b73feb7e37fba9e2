/*
 * Holds the drawable resource ids and color strings used to style one item of the small widget;
 * the fields are private and fixed at construction, so callers read them only through the getters.
 */
package app.prefs

/**
 * 小组件背景装饰和文本颜色
 */
data class LittleWidgetItemThemeModel(
    //背景装饰
    private val itemOutlineDrawable: Int,
    private val itemSolidDrawable: Int,
    private val circleDrawable: Int,
    //文本color
    private val timeTextColor: String,
    private val typeTextColor: String,
    private val weekTextColor: String,
) {
    fun getOutDrawableId(): Int {
        return itemOutlineDrawable
    }

    fun getClicpRoundDrawableId(): Int {
        return itemSolidDrawable
    }

    fun getCircleDrawableId(): Int {
        return circleDrawable
    }

    fun getTimeTextColorValue(): String {
        return timeTextColor
    }

    /**
     * Reads the type text color field.
     */
    fun getClassNameTextColorValue(): String {
        return typeTextColor
    }

    /**
     * Reads the week text color field.
     */
    fun getRoomTextColorValue(): String {
        return weekTextColor
    }
}
