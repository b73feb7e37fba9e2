package com.solnevik.schedule.configs

/**
 * 中组件主题配置
 */
data class MiddleWidgetThemeModel(
    val widgetBg: Int,
    val arrowColor: String,
    val weekBgColor: String,
    val weekTextColor: String,
    val dateTextColor: String
)
