package com.solnevik.schedule.beans.req

/**
 * No defaults, so every argument must be passed, even when null.
 */
data class CreateNewSignGroupReq(
    var bandSpecialRoomId: Int?, // 班级id
    var categoryId: Int?, // 分组类型
    var clockUserCategoryId: Int?, // 分组类别
    var configId: Int?, // 模板id
    var icon: String?, // 图标
    var name: String?, // 名称
    var password: String?, // 口令
    var payType: Int? // 付费类型
)
