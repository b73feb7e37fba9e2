/*
 * An event with no payload, which postEvent() hands to the default EventBus subscribers.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

/**请求课表详情*/
class NeedScheduleDetailDataEvent {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
