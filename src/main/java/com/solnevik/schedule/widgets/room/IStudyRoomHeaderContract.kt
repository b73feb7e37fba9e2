/*
 * Contract StudyRoomHeaderView implements: studying and resting counts, a building/room title, and
 * a theme id.
 */
package com.solnevik.schedule.widgets.room

interface IStudyRoomHeaderContract {
    /**
     *设置学习人数
     */
    fun setStudyNumber(num: Long)

    /**
     * 设置休息人数
     */
    fun setRestNumber(num: Long)

    /**
     * 设置教室
     */
    fun setTitleName(buildingName:String, roomId: Int)

    /**
     * 设置主题
     */
    fun showTheme(themeId: Int)
}
