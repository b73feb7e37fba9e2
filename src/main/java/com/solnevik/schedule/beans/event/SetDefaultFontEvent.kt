/*
 * Event with no fields whose only behavior is posting itself on the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class SetDefaultFontEvent {
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
