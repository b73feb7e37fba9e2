/*
 * Carries a callback name and a JSON string to default EventBus subscribers.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

/*
*
* web回传数据
* */
class WebCallBackEvent(val callbackName: String, val json: String) {
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
