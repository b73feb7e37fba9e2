/*
 * Pairs an integer status code and self-study flag with time and nullable content.
 */
package com.solnevik.schedule.beans.resp

data class StudyState(
    val selfStudyTime: Int,// 自习时间


    val content: String?,//文本内容

    val status: Int,
    val isSelfStudy: Boolean
)
