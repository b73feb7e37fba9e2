/*
 * Option row whose selected flag and repeat string can change; as a data class, its hash changes
 * along with them.
 */
package com.solnevik.schedule.beans

data class RepeatBean(
    val name: String,
    var selected: Boolean,
    var repeat: String,
    val type: Int
)
