/*
 * Holds one theme's widget styling: background drawables, colour strings, per-lesson item
 * drawables and colours, and a themeType code. The registry keys seven instances by theme id.
 */
package app.prefs

data class WidgetThemeSimpleModel(
    val bgDrawable:Int,
    val middleBgDrawable:Int,
    val timeTextColor:String,//时间颜色
    val weekTextColor:String,//星期颜色
    val weekBgColor:String,//星期背景颜色
    val itemTextColor:String,//item text color
    val itemDrawable:List<Int> = ArrayList(),
    val middleItemDrawable:List<Int> = ArrayList(),
    val itemColor:List<String>,//item颜色
    val circleDrawable:Int,//小点点图片
    /** 0:实心, 1:描边, 2:融入 */
    val themeType:Int,
    val circleColor:String = "",//小点点颜色
    val weeksTextColor:String = "#FFFFFF",
    val arrowsColor:String = "#FFFFFF"
) {
    /**
     * Named codes for themeType; the registry entries pass bare numbers instead.
     */
    companion object {
        const val THEME_TYPE_DEFAULT = 0
        const val THEME_TYPE_OUTLINE = 1
        const val THEME_TYPE_SOLID = 2
    }
}
