/*
 * Reports a progress value and a background flag through the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class ComplexVideoEvent(val progress:Int, val backgroundComplex:Boolean) {

    fun post(){
        EventBus.getDefault().post(this)
    }

}
