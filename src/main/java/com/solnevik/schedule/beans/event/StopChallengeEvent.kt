/*
 * Event with no fields, sent on the default EventBus through its post method.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class StopChallengeEvent {

    //发送事件
    fun post(){
        EventBus.getDefault().post(this)
    }
}
