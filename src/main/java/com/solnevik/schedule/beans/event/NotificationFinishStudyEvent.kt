/*
 * An event with no payload, whose postEvent() delivers it through the default EventBus instance.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class NotificationFinishStudyEvent {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
