/*
 * Event with no fields, posted to this class's subscribers on the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class UpdateSpecialClassroomListEvent {
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
