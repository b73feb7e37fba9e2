/*
 * Carries no data; postEvent sends this instance through the default EventBus.
 */
package com.solnevik.schedule.beans.event.partner

import org.greenrobot.eventbus.EventBus

//重新获取搭子信息
class ReGetPartnerInfoEvent {

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
