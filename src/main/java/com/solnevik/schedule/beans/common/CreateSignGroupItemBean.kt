package com.solnevik.schedule.beans.common

/**
 * <p> 创建任务实体类</p>
 */
data class CreateSignGroupItemBean(
    var id: Int?,
    var name: String?,
    var credit: Int?,
    var diamond: Int?,
    var isVip: Boolean? = false,
    var isSelect: Boolean = false,
)
