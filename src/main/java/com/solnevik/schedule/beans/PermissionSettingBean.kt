/*
 * Plain class, not a data class, so equality is by identity; every field has a default, so it can
 * be built with no arguments.
 */
package com.solnevik.schedule.beans

class PermissionSettingBean(
    val name: String = "",
    val description: String = "",
    val type:Int = 0,
    val state: Int = 0)
