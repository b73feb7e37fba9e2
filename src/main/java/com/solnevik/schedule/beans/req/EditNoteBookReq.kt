/*
 * Carries notebook edit fields, each nullable, so callers pass null for any left unset.
 */
package com.solnevik.schedule.beans.req

data class EditNoteBookReq(
    var hasPassword: Int?,
    var id: Int?,
    var coverId: Int?,
    var imageUrl: String?,
    var title: String?,
    var type: Int?
)
