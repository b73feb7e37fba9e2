/*
 * Holds a scan configuration response read by Moshi: a required image-recognition flag, an
 * optional extra configuration and five optional strings.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanConfigResp(

    val imageRecognition: Boolean,

    val extra: ConfigExtra?,
    val clockUrlNew: String?,
    val vipUrl: String?,
    val roomRankUrl:String?
    ,val sceneRank:String?
    ,val userRankUrl:String?
)
