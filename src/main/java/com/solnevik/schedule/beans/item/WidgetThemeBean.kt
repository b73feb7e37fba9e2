/*
 * Holds a widget theme's drawable and id, with select and canUse flags that both start false.
 */
package com.solnevik.schedule.beans.item

data class WidgetThemeBean(
    val drawable: Int,
    val themeId: Int,
    var select: Boolean = false,
    var canUse: Boolean = false
)
