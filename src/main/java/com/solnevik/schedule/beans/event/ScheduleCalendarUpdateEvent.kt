/*
 * Posts a percent text and an integer progress to default EventBus subscribers of this type.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class ScheduleCalendarUpdateEvent(val percent:String,val progress:Int){
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
