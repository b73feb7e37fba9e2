/*
 * Holds one group member's data as nullable fields, plus a selection flag that defaults to false.
 */
package com.solnevik.schedule.beans.resp.group

data class GroupMemberResp(
    var clockCurrentCount: Int?,
    var clockUserCategoryTarget: Int?,
    var createdTime: Int?,
    var headimgurl: String?,
    var id: Int?,
    var joinDays: Int?,
    var nickname: String?,
    var userId: Int?,
    var warnStatus: Boolean?,
    var isSelect: Boolean? = false,
    var itemType: Int? = TYPE_MEMBER,
){
    /**
     * Values for itemType; an entry can stand for an add or delete action instead of a member.
     */
    companion object {
        const val TYPE_ADD_MEMBER = 0
        const val TYPE_DELETE_MEMBER = 1
        const val TYPE_MEMBER = 2
    }
}
