package com.solnevik.schedule.beans.req

/**
 * @desc 判断课程表周数冲突
 */
class CheckConflictWeekNumBody(
    var weeksNum: Int,
    var curriculumId:Int=0
)
