/*
 * Sends an isStudy flag and a nullable payload of any type over the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class OnStudyStateUpdateEvent(val isStudy:Boolean,val any: Any?) {


    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
