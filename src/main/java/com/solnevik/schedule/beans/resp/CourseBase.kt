package com.solnevik.schedule.beans.resp

/**
 * 课表详细基类
 */
open class CourseBase {
    var classroom: String? = null // 教室地点
    var colorId: Int = 0 // 颜色id
    var curriculumId: Int = 0 // 课程id
    var teacherName: String? = null
    var weekData: String? = null // 上课周数
    /**
     * Defaults to an empty string rather than null, unlike classroom and teacherName.
     */
    var detailsId: String = ""  //课程id
    var week: Int = 1  //星期
    var startClassSort: Int = 1  //开始节数
    var endClassSort: Int = 1  //结束节数
    var className = ""
    /**
     * Starts as an empty list but is nullable, so readers must handle both null and empty.
     */
    var weekDataList: MutableList<Int>? = ArrayList()

}
