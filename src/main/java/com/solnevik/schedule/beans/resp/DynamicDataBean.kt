/*
 * Read-only data holder of four nullable fields: an Int id and three strings.
 */
package com.solnevik.schedule.beans.resp

data class DynamicDataBean(
    val id: Int?,
    val content: String?,
    val createTime: String?,
    val subContent: String?
)
