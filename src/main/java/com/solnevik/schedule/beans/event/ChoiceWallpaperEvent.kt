/*
 * Wraps a non-null MaterialData item and broadcasts it on the default EventBus.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.MaterialData
import org.greenrobot.eventbus.EventBus

class ChoiceWallpaperEvent(val item:MaterialData) {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
