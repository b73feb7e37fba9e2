/*
 * An event with no payload, whose method is named post() rather than postEvent().
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class PhoneLoginSuccessEvent {

    fun  post(){
        EventBus.getDefault().post(this)
    }
}
