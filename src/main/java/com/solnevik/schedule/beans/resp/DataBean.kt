/*
 * A data record of mostly optional values. It is Serializable, so instances can go through Java
 * serialization. Only itemType, isWhiteList and joinState can be reassigned after construction.
 */
package com.solnevik.schedule.beans.resp

import java.io.Serializable

/**
 * Every constructor argument has a default except isWhiteList and joinState, which callers must
 * always supply. Omitted values become null, except passwordTips and password (empty string) and
 * itemType (0).
 */
data class DataBean(
    val avatar: String? = null,
    val description: String? = null,
    val id: Int? = null,
    val clockGroupIdsList: List<Int>? = null,
    val name: String? = null,
    val nickname: String? = null,
    val post: String? = null,
    val labels: String? = null,
    val expirationTime: String? = null,
    val seatNum: Int? = null,
    val topic: Int? = null,
    val seated: Int? = null,
    val stage: Int? = null,
    val state: Int? = null,
    val totalStudyTime: String? = null,
    val userId: Int? = null,
    val isOpen: Boolean? = null,
    val isPush: Boolean? = null,
    val roomRank: Int? = null,
    val selfStudyTime: Int? = null,
    val passwordTips: String? = "",
    val password: String? = "",
    var itemType: Int = 0,
    var isWhiteList: Boolean?,
    var joinState: Int
) : Serializable
