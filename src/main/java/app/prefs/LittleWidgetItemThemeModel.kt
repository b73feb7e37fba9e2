package app.prefs

/**
 * 小组件背景装饰和文本颜色
 */
data class LittleWidgetItemThemeModel(
    //背景装饰
    private val outDrawable: Int,
    private val clicpRoundDrawable: Int,
    private val circleDrawable: Int,
    //文本color
    private val timeTextColor: String,
    private val classNameTextColor: String,
    private val roomTextColor: String,
) {
    /**
     * Fields are private, so these getters are the only read access. Being a data class, equals
     * and copy still cover every field.
     */
    fun getOutDrawableId(): Int {
        return outDrawable
    }

    fun getClicpRoundDrawableId(): Int {
        return clicpRoundDrawable
    }

    fun getCircleDrawableId(): Int {
        return circleDrawable
    }

    /**
     * Colours are returned as the stored strings and are not parsed or checked here.
     */
    fun getTimeTextColorValue(): String {
        return timeTextColor
    }

    fun getClassNameTextColorValue(): String {
        return classNameTextColor
    }

    fun getRoomTextColorValue(): String {
        return roomTextColor
    }
}
