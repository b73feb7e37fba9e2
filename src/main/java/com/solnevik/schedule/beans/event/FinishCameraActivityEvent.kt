/*
 * An event with no payload, sent to the default EventBus subscribers by postEvent().
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class FinishCameraActivityEvent {
    fun  postEvent(){
        EventBus.getDefault().post(this)
    }
}
