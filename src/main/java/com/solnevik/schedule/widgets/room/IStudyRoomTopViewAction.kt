/*
 * Callback that StudyRoomHeaderView invokes when its back button is tapped.
 */
package com.solnevik.schedule.widgets.room

interface IStudyRoomTopViewAction {

    /**
     *返回按钮被点击
     */
    fun onBackClick()

}
