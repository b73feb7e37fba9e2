/*
 * Wraps one card id, fixed at construction, and posts itself on the default EventBus for
 * subscribers.
 */
package com.solnevik.schedule.beans.event.anki

import org.greenrobot.eventbus.EventBus

//删除卡片的事件
class DeleteCardEvent(cardId: String) {
    val cardId: String
    init {
        this.cardId = cardId
    }

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
