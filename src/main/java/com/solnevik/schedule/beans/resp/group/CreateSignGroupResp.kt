package com.solnevik.schedule.beans.resp.group

/**
 * @classNmae: CreateSignGroupResp
 * @packageName: com.solnevik.schedule.beans.resp.group
 */
data class CreateSignGroupResp(
    var categoryList: MutableList<GroupCategoryResp>?,
    var config: MutableList<Config>?,
    var credit: Int?,
    var diamond: Int?
)
