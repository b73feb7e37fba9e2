/*
 * Pairs an optional book user with an optional list of books.
 */
package com.solnevik.schedule.beans.resp.note

data class NoteBookResp(
    var bookUser: BookUser?,
    var list: List<BookData>?
)
