/*
 * Carries one gift id, fixed at construction, and posts itself on the default EventBus.
 */
package com.solnevik.schedule.beans.event.partner

import org.greenrobot.eventbus.EventBus

//打开礼物
class OpenGiftEvent(giftId: Int) {
    val giftId: Int

    init {
        this.giftId = giftId
    }

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
