package com.solnevik.schedule.beans.resp

/**
 * Describes one advertiser entry; only weight can change after construction.
 */
data class AdvertiserConfigs(
        val id: Int,
        val vendor: String,
        val appId: String,
        val adId: String,
        val securitykey: String,
        val alias: String,
        var weight: Int
)
