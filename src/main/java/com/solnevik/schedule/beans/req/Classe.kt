/*
 * Holds one lesson's fields, each nullable with no default, so every argument must be passed, even
 * as null.
 */
package com.solnevik.schedule.beans.req

data class Classe(
    val className: String?,
    val classroom: String?,
    val colorId: Int?,
    val curriculumId: Int?,
    val detailsId: String?,
    val endClassSort: Int?,
    val startClassSort: Int?,
    val teacherName: String?,
    val week: Int?,
    val weekDataList: List<Int>?
)
