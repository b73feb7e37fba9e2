/*
 * Bundles the small widget's background resource id, week-label background id and two text color
 * strings, which are fixed at construction and read only through the getters.
 */
package app.prefs

/**
 * 小组件主题模型（背景，文字）
 */
data class LittleWidgetThemeModel(
    private val widgetBg: Int,
    private val weeksTvBg: Int,
    private val weekTextColor: String,
    private val dateTextColor: String
) {
    /**
     * 获取背景图片
     */
    fun getWidgetBgValue(): Int {
        return widgetBg
    }

    /**
     * 获取scheduleweeksTv背景
     */
    fun getWeeksTvBgValue(): Int {
        return weeksTvBg
    }

    /**
     * 获取周文字颜色
     */
    fun getWeekTextColorValue(): String {
        return weekTextColor
    }

    /**
     * 获取日期文字颜色
     */
    fun getDateTextColorValue(): String {
        return dateTextColor
    }

}
