/*
 * Holds one list entry's nullable fields; only isSelect has a default, false.
 */
package com.solnevik.schedule.beans.resp.group

data class SpecialRoomMasterGroupList(
    var code: String?,
    var icon: String?,
    var id: Int?,
    var maxNumber: Int?,
    var name: String?,
    var userNumber: Int?,
    var isSelect:Boolean? = false
)
