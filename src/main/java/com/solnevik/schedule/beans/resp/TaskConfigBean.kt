/*
 * Groups nullable configuration strings with a nullable integer placeId; any field may be absent.
 */
package com.solnevik.schedule.beans.resp

data class TaskConfigBean(
    val appKey: String?,
    val baseUrl: String?,
    val activityUrl: String?,
    val materialUrl: String?,
    val placeId: Int?,
    val secretKey: String?
)
