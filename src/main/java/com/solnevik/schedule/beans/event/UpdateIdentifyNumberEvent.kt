/*
 * Event with no fields; posting it notifies default EventBus subscribers of this class.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class UpdateIdentifyNumberEvent {
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
