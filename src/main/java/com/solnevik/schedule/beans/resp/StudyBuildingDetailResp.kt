/*
 * Describes one building with its room list, counts and optional name and UserData.
 */
package com.solnevik.schedule.beans.resp

data class StudyBuildingDetailResp(
    val buildingNum: Int,
    val id: Int,
    val name: String?,
    val roomData: List<RoomData>,
    val useNum: Int,
    val userData: UserData?
)
