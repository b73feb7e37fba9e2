/*
 * Holds one wish with its position and its author's profile; every field has a default.
 */
package com.solnevik.schedule.beans.common

data class WishBean(
    var xPos: Int = 0,
    var yPos: Int = 0,
    var content: String = "",
    var headimgurl: String = "",
    var id: Int = 0,
    var isMyself: Boolean = false,
    var nickName: String = "",
    var sex: Int = 0,
    var userId: Int = 0,
    var isVip: Boolean? = false
)
