/*
 * Carries a note id and a type number, both fixed at construction, and posts itself on the default
 * EventBus.
 */
package com.solnevik.schedule.beans.event.note

import org.greenrobot.eventbus.EventBus

//添加笔记内容
class AddNoteRecorderEvent(noteId: Int, type: Int) {
    val noteId: Int
    val type: Int

    init {
        this.noteId = noteId
        this.type = type
    }

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
