/*
 * Groups a class name, colour id, optional remark and its lessons list into one request body.
 */
package com.solnevik.schedule.beans.req

/**
 * Not a data class, so it has no generated equals or copy; curriculumId falls back to 0 when
 * omitted.
 */
class PostLessonsBean(
    val curriculumId: Int = 0,
    val className: String,
    val remark: String?,
    val colorId:Int,
    val classes: MutableList<Lessons>
) {

}
