/*
 * Carries banner jump settings; useH5Title may be null and bannerName defaults to null.
 */
package com.solnevik.schedule.beans.common

data class BannerJumpParams(
    val isH5: Boolean,
    val destination: String,
    val posName: String,
    val useH5Title: Boolean?,
    val bannerName: String? = null
)
