/*
 * Holds the editable state of one lesson row, implementing CommonSelectLessonImpl's slot fields
 * and inheriting the other lesson fields from CommonAddLessonBean. cloneOBJ copies part of that
 * state into a new instance.
 */
package com.solnevik.schedule.beans.item

import com.solnevik.schedule.beans.req.CommonAddLessonBean

class AddLessonColorItem : CommonSelectLessonImpl,CommonAddLessonBean() {
    var itemId: Long = 0
    var binderType = 0//传值布局类型，用于adapter识别布局区分
    override var startClass:Int = 0//开始节次
    override var endClass:Int = 0//结束节次
    override var selectWeek = 0//选择的周几
    var themeId: Int?= null//颜色样式id
    var curriculumId = 0//编辑状态下课表id
    var weeksNum = 0//第几周
    var detailsId: String? =null//样式详情id
    var weekSelect = 0//用于必修课程选择状态
    var history: MutableList<HistoryClassNameItemBean>?= null//历史课程名记录
    override var historyLessonName: String = ""
    override var weekType: Int = -1
    override var needCheckConflict: Boolean = true
    override var lessonPos: Int = -1//排列序号


    /**
     * Copies teacher, classroom, weeks, binderType, needCheckConflict, weeksNum and weekType;
     * start and end class, selectWeek, themeId and lessonPos keep their defaults.
     */
    fun cloneOBJ(): AddLessonColorItem {
        val newOBJ = AddLessonColorItem()
        newOBJ.teacherName =teacherName
        newOBJ.classroom =classroom
        // A separate list keeps later edits to the clone's weeks out of the source's list.
        val weekData = mutableListOf<Int>()//周
        weekData.addAll(weekDataList)
        newOBJ.weekDataList =weekData
        newOBJ.binderType = binderType
        // The id is whole seconds since the epoch, so clones made within one second get equal ids.
        newOBJ.itemId = System.currentTimeMillis()/1000
        newOBJ.needCheckConflict = needCheckConflict
        newOBJ.weeksNum = weeksNum
        newOBJ.weekType = weekType
        return newOBJ
    }

    /**
     * Values for binderType, telling an adapter which row layout to use.
     */
    companion object {
        const val TOP_COLOR = 0
        const val LESSONS = 1
        const val ADD = 2
    }
}
