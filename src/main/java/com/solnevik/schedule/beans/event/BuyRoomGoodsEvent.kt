/*
 * A signal with no payload, posted on the default EventBus, so subscribers react to its type
 * alone.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class BuyRoomGoodsEvent {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
