/*
 * Describes one seat and its occupant; every field has a default, so an empty seat needs no
 * arguments, and only isShowWish, wishData and preview can change.
 */
package com.solnevik.schedule.beans.resp

data class SeatData(
    val headimgurl: String? = null,
    val isMyself: Boolean = false,
    val isUse: Boolean = false,
    val nickName: String = "",
    val sex: Int = 0,
    val userId: Int = 0,
    var isShowWish: Boolean = false,
    var wishData: String? = "",
    val seatId: Int = 0,
    val teamWorkStatus: Int = 0,//0表示当前未在发起组队阶段 1表示在组队阶段中
    var preview: String? = "",
    val isVip: Boolean? = false

){
    /**
     * True only when teamWorkStatus is exactly 1; 0 and any other value give false.
     */
    val isTeam: Boolean
        get() = teamWorkStatus == 1
}
