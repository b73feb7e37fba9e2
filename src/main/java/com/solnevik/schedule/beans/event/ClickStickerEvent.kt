/*
 * Carries the tapped MaterialData item to the default EventBus subscribers via postEvent().
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.MaterialData
import org.greenrobot.eventbus.EventBus

class ClickStickerEvent(val item:MaterialData) {
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
