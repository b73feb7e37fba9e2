/*
 * An event with no payload, whose postEvent() sends it on the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

/**
 * 点击新建课表入口
 * */
class CreateNewScheduleClickEvent {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
