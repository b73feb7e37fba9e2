/*
 * Callback interface with one no-argument method for each button of the study room's bottom bar.
 */
package com.solnevik.schedule.widgets.room

interface IStudyRoomBottomViewAction {

    /**
     *坐标按钮被点击
     */
    fun onLocClick()

    /**
     *星星按钮被点击
     */
    fun onStarClick()

    /**
     *学习按钮被点击
     */
    fun onStudyClick()

    /**
     *停止学习按钮被点击
     */
    fun onStopStudyClick()

    /**
     *纸张按钮被点击
     */
    fun onPaperClick()

}
