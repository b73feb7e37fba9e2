/*
 * Holds nullable icon, title, level and description values, without Serializable support.
 */
package com.solnevik.schedule.beans.resp.feeds

data class FakePushBean(
    val icon: String?,
    val title: String?,
    val level: Int?,
    val desc: String?,
)
