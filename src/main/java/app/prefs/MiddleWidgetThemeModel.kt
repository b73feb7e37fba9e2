/*
 * Carries the medium widget's background resource id plus four color strings for the arrow, week
 * background, week text and date text; each getter hands back its constructor value unchanged.
 */
package app.prefs

/**
 * 中等组件主题背景，文本颜色
 */
data class MiddleWidgetThemeModel(
    private val widgetBg: Int,
    private val arrowColor: String,
    private val weekBgColor: String,
    private val weekTextColor: String,
    private val dateTextColor: String
) {
    // 获取背景图片资源ID
    fun getWidgetBgValue(): Int {
        return widgetBg
    }

    // 获取箭头颜色
    fun getArrowColorValue(): String {
        return arrowColor
    }

    // 获取星期背景颜色
    fun getWeekBgColorValue(): String {
        return weekBgColor
    }

    // 获取星期文字颜色
    fun getWeekTextColorValue(): String {
        return weekTextColor
    }

    // 获取日期文字颜色
    fun getDateTextColorValue(): String {
        return dateTextColor
    }
}
