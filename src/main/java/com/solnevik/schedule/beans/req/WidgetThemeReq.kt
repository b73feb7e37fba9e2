/*
 * Bundles three non-null theme strings for the little, middle and week widgets.
 */
package com.solnevik.schedule.beans.req

data class WidgetThemeReq(
    val littleWidgetTheme: String,
    val middleWidgetTheme: String,
    val weekWidgetTheme: String
)
