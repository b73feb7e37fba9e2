package com.solnevik.schedule.configs

//主题实体类
data class WidgetThemeSimpleModel(
    val bgDrawable: Int,//背景图drawable
    val middleBgDrawable: Int,//中卡背景图drawable
    val timeTextColor: String,//时间颜色
    val weekTextColor: String, //标题颜色
    val weekBgColor: String,//标题背景颜色
    val itemTextColor: String,// Item文字颜色
    val itemDrawable: List<Int> = arrayListOf(),// ItemBg
    val middleItemDrawable: List<Int> = arrayListOf(),// ItemBg
    val itemColor: List<String>,//Item颜色
    val circleDrawable: Int,  //圆点
    val themeType: Int,//主题类型
    val circleColor: String = "",//圆点颜色
    val weeksTextColor: String = "#FFFFFF",//周字颜色
    val arrowsColor: String = "#FFFFFF",//箭头背景颜色
) {
    /**
     * Codes for themeType. They are plain Int constants, so the field itself accepts any Int and
     * does not restrict values to these three.
     */
    companion object {
        const val NORMAL_THEME = 0//Widget原主题
        const val ALPHA_THEME = 1//透明主题
        const val FIXED_THEME = 2//固定色
    }
}
