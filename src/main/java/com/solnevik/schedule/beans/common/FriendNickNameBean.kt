package com.solnevik.schedule.beans.common

import com.squareup.moshi.JsonClass

/**
 * <p> 个人备注实体类</p>
 */

@JsonClass(generateAdapter = true)
data class FriendNickNameBean(var userId: String? = null, var nickName: String? = null, var master: Boolean? = null)
