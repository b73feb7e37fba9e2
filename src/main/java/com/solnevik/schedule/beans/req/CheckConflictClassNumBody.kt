package com.solnevik.schedule.beans.req

/**
 * desc   : 检查班级数冲突
 */
class CheckConflictClassNumBody(
    var classNum: Int,
    var curriculumId: Int = 0,
)
