/*
 * Adds curriculum and details ids to the inherited lesson fields; generated equals, hashCode and
 * copy use only these two ids.
 */
package com.solnevik.schedule.beans.req

data class CreateCurriculumBody(
    var curriculumId: Int = 0, // 课表id
    var detailsId: String? = null // 课程详情id
) : CommonAddLessonBean() {
    companion object {
        fun create(): CreateCurriculumBody = CreateCurriculumBody()
    }
}
