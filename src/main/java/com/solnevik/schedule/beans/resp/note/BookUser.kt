/*
 * Nullable fields for a password hash, salt, safety question and its answer.
 */
package com.solnevik.schedule.beans.resp.note

data class BookUser(
    var PasswordMd5: String?,
    var SafetyAnswer: String?,
    var SafetyQuestion: String?,
    var Salt: String?
)
