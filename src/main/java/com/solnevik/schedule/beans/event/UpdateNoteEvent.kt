/*
 * Empty event sent to default EventBus subscribers when postEvent is called.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class UpdateNoteEvent {
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
