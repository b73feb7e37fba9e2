/*
 * Carries room edit settings; every field is non-null, and only the last four are reassignable.
 */
package com.solnevik.schedule.beans.req

data class EditRoomReq(
    val description: String,
    val id: Int,
    val isOpen: Boolean,
    val isPush: Boolean,
    val isWhiteList: Boolean,
    val labels: String,
    val name: String,
    var post: String,
    var selfStudyTime: Int,
    var passwordTips: String,
    var password: String
)
