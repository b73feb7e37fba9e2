/*
 * Request body for changing a notebook password together with its safety question and answer.
 */
package com.solnevik.schedule.beans.req

data class EditNoteBookPasswordReq(
    // 密码
    var Password: String?,
    // 答案
    var SafetyAnswer: String?,
    // 问题
    var SafetyQuestion: String?
)
