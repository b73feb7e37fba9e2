/*
 * Wraps a nullable MineRedResp and posts it on the default EventBus for subscribers.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.MineRedResp
import org.greenrobot.eventbus.EventBus

/**请求我的页面的红点*/
class MineRedEvent(val mineRedResp: MineRedResp?) {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
