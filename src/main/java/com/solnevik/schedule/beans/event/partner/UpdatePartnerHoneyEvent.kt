/*
 * Carries one number, fixed at construction, and posts itself on the default EventBus.
 */
package com.solnevik.schedule.beans.event.partner

import org.greenrobot.eventbus.EventBus

//更新蜜糖
class UpdatePartnerHoneyEvent(number: Int) {
    val number: Int

    init {
        this.number = number
    }

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
