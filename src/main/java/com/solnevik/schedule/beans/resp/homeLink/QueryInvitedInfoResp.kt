/*
 * Invitation record holding room, floor and both user ids, with the same status-based checks as
 * the buddy entry.
 */
package com.solnevik.schedule.beans.resp.homeLink

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter here; the lowercase nickname key fills partnerName, while Nickname
 * keeps its own capitalized key.
 */
@JsonClass(generateAdapter = true)
data class QueryInvitedInfoResp(
    var AUserId: Int?,
    var BUserId: Int?,
    var Code: String?,
    var CreatedTime: String?,
    var FloorCode: String?,
    var FloorId: Int?,
    var FloorName: String?,
    var Id: Int?,
    var Nickname: String?,
    var RoomId: Int?,
    var UpdatedTime: String?,
    val status: Int? = -1, // 1. 已经接受过邀请 2 还没有接受过邀请 0表示解除邀请
    val userId: Int? = -1,
    val headimgurl: String? = "",
    @Json(name = "nickname")
    val partnerName:String?="",
){
    /**
     * 判断是否需要显示
     */
    fun needShow(): Boolean {
        // A missing status key leaves -1, so the entry is still shown.
        return status != 0
    }

    /**
     * 判断是不是已经加入
     */
    fun join(): Boolean {
        return status == 2
    }

    /**
     * 是否已经接受了邀请
     */
    fun accept(): Boolean {
        return status == 1
    }
}
