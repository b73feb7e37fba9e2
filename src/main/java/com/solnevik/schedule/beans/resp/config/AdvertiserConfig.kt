package com.solnevik.schedule.beans.resp.config

/**
 * Every field defaults to null, so entries with missing keys still construct.
 */
data class AdvertiserConfig(
    val adId: String? = null,// 广告位id
    val alias: String? = null,// 广告位别名
    val appId: String? = null,// 广告appid
    val channel: String? = null,// 渠道
    val id: Int? = null,// id
    val securitykey: String? = null,// 第三方广告SDK秘钥
    val vendor: String? = null,// 第三方广告SDK
    val weight: Int? = null// 权重
)
