/*
 * Hands an EndSleepResp to default EventBus subscribers when sent through postEvent.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.sleep.EndSleepResp
import org.greenrobot.eventbus.EventBus

class SleepingEndEvent(val params: EndSleepResp) {
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
