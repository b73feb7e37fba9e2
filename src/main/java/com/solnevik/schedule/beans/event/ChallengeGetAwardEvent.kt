/*
 * Broadcasts an isVip flag, false unless the sender gives one, on the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class ChallengeGetAwardEvent(val isVip:Boolean = false) {

    fun post(){
        EventBus.getDefault().post(this)
    }
}
