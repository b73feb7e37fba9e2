/*
 * Service record with a required id and nullable wx, qqGroup and content, which default to empty
 * strings.
 */
package com.solnevik.schedule.beans.resp

data class ServiceResp(
    val id: Long,
    val wx: String? = "",
    val qqGroup: String? = "",
    val content: String? = "",
)
