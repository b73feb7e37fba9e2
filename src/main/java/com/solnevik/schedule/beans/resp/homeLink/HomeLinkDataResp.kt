/*
 * Generic envelope pairing a nullable type tag with a nullable payload.
 */
package com.solnevik.schedule.beans.resp.homeLink

data class HomeLinkDataResp<T>(
    val type: String?,
    val data: T?
)
