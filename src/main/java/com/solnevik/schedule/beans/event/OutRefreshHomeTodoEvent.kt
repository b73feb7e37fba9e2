/*
 * An event with no payload, delivered to the default EventBus subscribers by postEvent().
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class OutRefreshHomeTodoEvent{
    fun  postEvent(){
        EventBus.getDefault().post(this)
    }
}
