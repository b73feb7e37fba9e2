/*
 * Request parameters that carry only the widget theme, as a single string.
 */
package com.solnevik.schedule.beans.req

data class SetWidgetThemeParams(
    val widgetTheme: String
)
