/*
 * Empty event; postEvent delivers it to default EventBus subscribers of this class.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class UpdateBuildingEvent {
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
