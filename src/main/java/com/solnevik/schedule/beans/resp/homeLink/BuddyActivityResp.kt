/*
 * Holds one buddy entry and classifies it by its status code, with defaults filling any missing
 * field.
 */
package com.solnevik.schedule.beans.resp.homeLink

import com.squareup.moshi.Json

data class BuddyActivityResp(
    val status: Int? = -1, // 1. 已经接受过邀请 2 还没有接受过邀请 0表示解除邀请
    val userId: Int? = -1,
    val headimgurl: String? = "",
    @Json(name = "nickname")
    val partnerName:String?="",
){
    /**
     * 判断是否需要显示
     */
    fun needShow(): Boolean {
        // Only exactly 0 hides; null or the default -1 still counts as shown.
        return status != 0
    }

    /**
     * 判断是不是已经加入
     */
    fun join(): Boolean {
        return status == 2
    }

    /**
     * 是否已经接受了邀请
     */
    fun accept(): Boolean {
        return status == 1
    }
}
