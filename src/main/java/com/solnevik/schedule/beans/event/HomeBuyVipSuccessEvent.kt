/*
 * An event with no payload, broadcast to the default EventBus subscribers by postEvent().
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class HomeBuyVipSuccessEvent {
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
