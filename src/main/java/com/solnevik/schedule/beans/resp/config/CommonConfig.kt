/*
 * Holds app-wide configuration as a data class of optional values: feature switches, page URLs, ad
 * platform and app identifiers, a special-period flag with its end time, official user ids and
 * home background entries.
 */
package com.solnevik.schedule.beans.resp.config

import com.solnevik.schedule.beans.resp.board.BackupResp

/**
 * Every property is nullable and has a default: a missing value gives null, except that the ad ids
 * give an empty string, mournStatus gives false and mournEndTime and updateAt give 0; only the ad
 * fields and the two special-period fields are var, so they can be reassigned after construction.
 */
data class CommonConfig(
    val extra: Extra? = null,
    val commentEnable: Boolean? = null,
    val vipUrl: String? = null,
    val roomRankUrl: String? = null,
    val clockRankUrl: String? = null,
    val sceneRank: String? = null,
    val userRankUrl: String? = null,
    val shareRoomUrl: String? = null,
    val forceBindPhone: Boolean? = null,
    val levelUrl: String? = null,
    val selfDisciplineLevel: Boolean? = null,
    val learnPostStatus :Int? = null,//    是否显示修习发帖入口 1显示语录封面开关 2显示跳转修习广场 3都显示 4都不显示
    var adPlatform: String? = null,
    val switchActivity: Boolean? = null,
    val advertiserConfigs: List<AdvertiserConfig>? = null,
    var xmAdPlatform: String? = "",
    var csjAppId: String? = "",
    var gdtAppId: String? = "",
    var toponAppId: String? = "",
    var toponAppKey: String? = "",
    var mournStatus: Boolean? = false,//    是否在特殊期间
    var mournEndTime: Long? = 0,//    特殊期间结束日期
    val updateAt: Long? = 0,
    val imageRecognition : Boolean? = null,//图片识别开关
    val officialUsers : MutableList<String>? = null,//官方账号uid
    val mainBoard: MutableList<BackupResp>? = null//app首页背景图配置
)
