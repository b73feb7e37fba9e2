/*
 * Nullable password hash and salt pair, a subset of the book user fields.
 */
package com.solnevik.schedule.beans.resp.note

data class EditNotBookResp(
    var PasswordMd5: String?,
    var Salt: String?
)
