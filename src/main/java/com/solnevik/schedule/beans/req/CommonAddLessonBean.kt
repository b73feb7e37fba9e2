package com.solnevik.schedule.beans.req

/**
 * -1 marks color, week and class-sort fields not yet set; weekDataList starts empty, never null.
 */
abstract class CommonAddLessonBean(
    var colorId: Int = -1, // 颜色id
    var week: Int = -1, // 星期几
    var startClassSort: Int = -1, // 起始节次
    var className: String? = null, // 课程名称
    var classroom: String? = null, // 授课教室
    var remark: String? = null, // 备注
    var teacherName: String? = null, // 授课教师
    var weekDataList: MutableList<Int> = mutableListOf(), // 星期多天
    var isConflict: Boolean = false, // 是否是冲突
    var endClassSort: Int = -1 // 结束节次
)
