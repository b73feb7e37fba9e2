/*
 * One room's record: its identity, labels, seat counts, rank and study totals; no field is
 * nullable or has a default, so a value must be supplied for every one.
 */
package com.solnevik.schedule.beans.resp

data class SpecialRoomData(
    val avatar: String,
    val description: String,
    val expirationTime: String,
    val id: Int,
    val isWhiteList: Boolean,
    val labels: String,
    val name: String,
    val nickname: String,
    val post: String,
    val rank: Double,
    val roomRank: Int,
    val seatNum: Int,
    val seated: Int,
    val stage: Int,
    val state: Int,
    val topic: String,
    val totalStudyTime: Double,
    val userId: Int
)
