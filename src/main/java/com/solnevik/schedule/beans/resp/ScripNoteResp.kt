/*
 * Wraps a non-null NoteData list, with totalCount kept separate from the list's size.
 */
package com.solnevik.schedule.beans.resp

data class ScripNoteResp(
    val noteData: List<NoteData>,
    val totalCount: Int
)
