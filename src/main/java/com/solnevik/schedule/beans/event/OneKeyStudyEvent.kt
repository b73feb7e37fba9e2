/*
 * An event with no payload, whose deprecated postEvent() still posts it to the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class OneKeyStudyEvent {

    @Deprecated("没有使用")
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
