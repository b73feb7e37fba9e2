/*
 * Carries no data; postEvent sends this instance through the default EventBus.
 */
package com.solnevik.schedule.beans.event.partner

import org.greenrobot.eventbus.EventBus

//新的搭子
class NewPartnerEvent {

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
