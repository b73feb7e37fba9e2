/*
 * Marker event with no fields, posted on the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class StartStudyEvent {
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
