/*
 * An event with no payload, broadcast by postEvent() on the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class DelScheduleSuccessEvent {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
