package com.solnevik.schedule.beans.resp.group

/**
 * @classNmae: Config
 * @packageName: com.solnevik.schedule.beans.resp.group
 * @description: 用于开通特定群组所需的钻石记录与信用记录
 */
data class Config(
    var credit: Int?,
    var diamond: Int?,
    var id: Int?,
    var isVip: Boolean?,
    var maxNumber: Int?,
    var sort: Int?,
)
