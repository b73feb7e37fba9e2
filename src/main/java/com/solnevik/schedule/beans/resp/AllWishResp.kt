package com.solnevik.schedule.beans.resp

/**
 * 许愿
 * */
data class AllWishResp(
    val Content: String?,
    val UserId: Int?,
    val CreateTime: String?,
    val Id: Int?,
    val Ip: String?,
    val IpName: String?,
    val NickName: String?,
    val Type: Int?
)
