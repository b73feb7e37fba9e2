/*
 * Posts an isAdd flag to subscribers on the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class UpdateCountEvent(val isAdd: Boolean) {

    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
