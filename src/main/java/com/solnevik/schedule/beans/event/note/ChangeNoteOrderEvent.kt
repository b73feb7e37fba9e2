/*
 * Carries one type number, fixed at construction, and posts itself on the default EventBus.
 */
package com.solnevik.schedule.beans.event.note

import org.greenrobot.eventbus.EventBus

//刷新笔记 为了更改排序
class ChangeNoteOrderEvent(type: Int) {
    val type: Int

    init {
        this.type = type
    }


    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
