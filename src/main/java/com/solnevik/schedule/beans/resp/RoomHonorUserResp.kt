/*
 * Holds one user's avatar, id, nickname and study time, all nullable.
 */
package com.solnevik.schedule.beans.resp

data class RoomHonorUserResp(
    var avatar: String?,
    var id: Int?,
    var nickname: String?,
    var studyTime: String?,
)
