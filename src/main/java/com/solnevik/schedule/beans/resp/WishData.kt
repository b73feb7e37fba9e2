/*
 * Holds one wish entry and its author's profile fields; isVip is nullable and defaults to false.
 */
package com.solnevik.schedule.beans.resp

data class WishData(
    var content: String,
    var headimgurl: String,
    var id: Int,
    var isMyself: Boolean,
    var nickName: String,
    var sex: Int,
    var userId: Int,
    var isVip: Boolean? = false
)
