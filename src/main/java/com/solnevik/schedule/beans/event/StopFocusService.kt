/*
 * Marker event with no data, posted on the default EventBus to its subscribers.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

/*
* 关闭前台服务

* */
class StopFocusService {
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
