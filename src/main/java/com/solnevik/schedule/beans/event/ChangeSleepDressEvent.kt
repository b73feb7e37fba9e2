/*
 * An event with no payload, broadcast on the default EventBus by postEvent().
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class ChangeSleepDressEvent {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
