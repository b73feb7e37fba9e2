/*
 * An empty event whose post() broadcasts it to the default EventBus subscribers.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class ChallengeCountDownOverEvent {


    fun post(){
        EventBus.getDefault().post(this)
    }
}
