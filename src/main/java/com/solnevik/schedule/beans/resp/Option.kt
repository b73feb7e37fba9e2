package com.solnevik.schedule.beans.resp

/**
 * 购物项
 * @property value String 商品名
 * @property key String 商品简称
 * @property id Int
 * @property credit Int 学霸币
 * @property diamond Int 钻石
 * @property isVip Boolean 是否是黄钻
 * @property enable Boolean 是否置灰
 * @property configId Int
 */
data class Option(
    val credit: Int?,
    val id: Int?,
    var configId: Int?,
    val key: String?,
    val diamond: Int,
    val value: String?,
    val isVip: Boolean?,
    val extra: String?,
    var enable: Boolean?, //可选
    var purchased: Boolean = false, //购买过的
    var inUse: Boolean = false, //是否正在使用
)
