package com.solnevik.schedule.configs

/**
 * 小组件主题配置（不含item）
 */
data class LittleWidgetThemeModel(
    val widgetBg: Int,
    val weeksTvBg: Int,
    val weekTextColor: String,
    val dateTextColor: String
)
