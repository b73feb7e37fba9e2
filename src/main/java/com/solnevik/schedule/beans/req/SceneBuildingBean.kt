/*
 * Scene snapshot of buildings and user data; activityStamp defaults to 0, while the main position
 * and sleeping flag may be null.
 */
package com.solnevik.schedule.beans.req

data class SceneBuildingBean(
    val activityStamp: Long = 0,
    val buildingData: List<BuildingData>,
    val userData: StudyUserData,
    val mainPositionConfig: BuildingPos?,
    val isSleeping:Boolean?
)
