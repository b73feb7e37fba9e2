/*
 * Marker event without fields, posted to subscribers on the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class UpdateScheduleEvent {
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
