/*
 * An event with no payload, sent on the default EventBus when postEvent() runs.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class LessonTimeViewClickEvent {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
