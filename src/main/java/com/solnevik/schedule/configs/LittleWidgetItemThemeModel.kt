package com.solnevik.schedule.configs

/**
 * 小组件item配置
 */
data class LittleWidgetItemThemeModel(
    val outDrawable: Int,
    val clicpRoundDrawable: Int,
    val circleDrawable: Int,
    val timeTextColor: String,
    val classNameTextColor: String,
    val roomTextColor: String
)
