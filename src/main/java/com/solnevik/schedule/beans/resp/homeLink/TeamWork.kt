package com.solnevik.schedule.beans.resp.homeLink

/**
 * 协作信息
 */
data class TeamWork(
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
    var UpdatedTime: String?
)
