/*
 * Carries a note id, a record id and a type number, all fixed at construction, and posts itself on
 * the default EventBus.
 */
package com.solnevik.schedule.beans.event.note

import org.greenrobot.eventbus.EventBus

//移除笔记内容录音等
class RemoveNoteRecorderEvent(noteId: Int, recordId: Int, type: Int) {
    val noteId: Int
    val recordId: Int
    val type: Int

    init {
        this.noteId = noteId
        this.recordId = recordId
        this.type = type
    }

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
