/*
 * A signal with no payload, sent to the default EventBus through post() rather than postEvent().
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class ChallengeAgainEvent {
    fun post(){
        EventBus.getDefault().post(this)
    }
}
