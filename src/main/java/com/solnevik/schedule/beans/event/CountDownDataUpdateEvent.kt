/*
 * Carries a non-null CountDownTimeResp to the default EventBus subscribers; as a data class, it
 * compares equal by that value.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.CountDownTimeResp
import org.greenrobot.eventbus.EventBus

/**注意此字段不为空，倒计时更新时机*/
data class CountDownDataUpdateEvent(val data:CountDownTimeResp){

    fun  postEvent(){
        EventBus.getDefault().post(this)
    }
}
