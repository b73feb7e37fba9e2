/*
 * Immutable record of five nullable fields, compared and hashed by value.
 */
package com.solnevik.schedule.beans.resp

data class Data(
    val avatar: String?,
    val createTime: String?,
    val nickname: String?,
    val userId: Int?,
    val paiNum: Int?
)
