/*
 * Gives every CommonSelectLessonImpl field a mutable default, so an instance needs no constructor
 * arguments.
 */
package com.solnevik.schedule.beans.item

class SelectLessonTimeData : CommonSelectLessonImpl {
    override var needCheckConflict: Boolean = false
    override var selectWeek: Int = 0     //开始第几周
    override var endClass: Int = 0      //上课结束时间索引
    override var startClass: Int = 0    //上课开始时间索引
    /**
     * lessonPos and weekType start at -1, while the other indexes start at 0.
     */
    override var lessonPos: Int = -1
    override var historyLessonName: String = ""
    override var weekType: Int = -1
}
