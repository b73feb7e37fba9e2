/*
 * Data class whose fields all accept null; topic defaults to 0 and isVip to false when those
 * constructor arguments are omitted, and only selfStudyPaiNum can be reassigned.
 */
package com.solnevik.schedule.beans.resp

data class UserStudyResp(
    val content: String?,
    val headimgurl: String?,
    val id: Int?,
    val nickName: String?,
    val selfStudyDays: Int?,
    var selfStudyPaiNum: Int?,
    val selfStudySeconds: Int?,
    val selfStudyTime: Int?,
    val sex: Int?,
    val status: Int?,
    val floorId: Int?,
    val roomId: Int?,
    val seatId: Int?,
    val isSelfStudy: Boolean?,
    val topic: Int?=0,
    val wishData: List<String>?,
    val isVip: Boolean?=false //当前用户是否为vip
)
