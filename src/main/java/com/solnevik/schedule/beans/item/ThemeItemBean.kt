/*
 * Describes a theme; its usability and credit values may be null.
 */
package com.solnevik.schedule.beans.item

class ThemeItemBean(
    val coverResId: Int,
    val themeTitle: String, val themeDesc: String, val themeId: Int,
    val canUse: Boolean?, val credit: Int?
)
