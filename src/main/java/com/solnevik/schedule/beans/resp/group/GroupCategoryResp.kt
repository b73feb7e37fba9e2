package com.solnevik.schedule.beans.resp.group

/**
 * @classNmae: GroupCategoryResp
 * @packageName: com.solnevik.schedule.beans.resp.group
 * @description: 群组种类
 */
data class GroupCategoryResp(
    var id: Int?,
    var name: String?,
    var isSelect: Boolean=false
)
