/*
 * Event with no fields, posted on the default EventBus via postEvent.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

/**
 * 更改群组后 刷新群组详情
 */
class UpdateGroupDetailEvent {
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
