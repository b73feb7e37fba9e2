/*
 * Carries a time string to default EventBus subscribers of this event type.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class RefreshTodoListEvent(val time: String) {
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
