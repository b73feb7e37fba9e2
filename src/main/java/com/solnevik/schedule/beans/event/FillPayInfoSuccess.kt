/*
 * An event with no payload, whose postEvent() hands this instance to the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class FillPayInfoSuccess {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
