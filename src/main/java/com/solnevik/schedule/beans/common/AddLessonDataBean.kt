package com.solnevik.schedule.beans.common

/**
 * <p> 编辑课程周数保存数据</p>
 */
class AddLessonDataBean(
    val week: Int, val startSort: Int, val endSort: Int
)
