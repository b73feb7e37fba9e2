/*
 * Wraps a non-null ParkOfSignResp, held in the field named event, and posts it on the default
 * EventBus.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.ParkOfSignResp
import org.greenrobot.eventbus.EventBus

class ParkOfSignRespEvent(val event:ParkOfSignResp) {
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
