/*
 * An event with no payload, whose postEvent() sends this instance through the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

/**
 * 获取课表详情成功
 * */
class GetScheduleDetailSucessEvent {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
