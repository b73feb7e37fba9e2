/*
 * Posts a sound id, a timer flag and a BGM end time string to subscribers.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class UpdateSleepingBgmEvent(val soundId:Int,val needTimer:Boolean,val bgmEndTime:String) {
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
