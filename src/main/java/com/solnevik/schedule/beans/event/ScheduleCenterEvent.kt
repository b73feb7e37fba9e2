/*
 * Event with no payload, posted on the default EventBus to this type's subscribers.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class ScheduleCenterEvent {
    //发送事件
    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
