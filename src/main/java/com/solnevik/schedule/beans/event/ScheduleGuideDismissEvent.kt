/*
 * Empty marker event; posting it notifies default EventBus subscribers of this class.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class ScheduleGuideDismissEvent {
    //发送事件
    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
