/*
 * Holds one user's profile values; nullable types mark fields that may be absent.
 */
package com.solnevik.schedule.beans.resp

/**
 * As a data class, equality and copy cover every property; labels is the only var, so it can be
 * reassigned after construction, and defaulted properties may be omitted.
 */
data class UserBaseInfo(
    val headimgurl: String,
    val id: Int,
    val loginType: Int,
    val nickName: String,
    val level: Int,
    val openId: String,
    val sex: Int,
    val diamond: Int?,
    val credit: Int?,
    val selfStudyPaiNum: Int,
    val bindOpenId: Int?,
    val signature: String?,
    val phone: String?,
    val displayQQ: Boolean?,
    val stage: StageBean? = null,
    val preview: String? = null,
    var labels: List<Label>?,
    val vipState: Int? = 0, // vip状态
    val vipLevel: String? = null, // 会员等级
    val vipExpiration: String? = null, // 会员过期时间
    val roomId: Int = 0, // 聊天室id
    val warnState: Int? = 0, // 个人警告状态
)
