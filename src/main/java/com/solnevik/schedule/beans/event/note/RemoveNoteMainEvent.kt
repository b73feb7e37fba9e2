/*
 * Holds one BookData, fixed at construction, and posts itself on the default EventBus so
 * subscribers can read it.
 */
package com.solnevik.schedule.beans.event.note

import com.solnevik.schedule.beans.resp.note.BookData
import org.greenrobot.eventbus.EventBus

//移除笔记
class RemoveNoteMainEvent(book: BookData) {
    val book: BookData

    init {
        this.book = book
    }

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
