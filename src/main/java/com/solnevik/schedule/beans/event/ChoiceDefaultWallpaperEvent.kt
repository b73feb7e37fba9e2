/*
 * Wraps a non-null DiaryWallpaperDefaultItem and posts it to the default EventBus subscribers.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.item.DiaryWallpaperDefaultItem
import org.greenrobot.eventbus.EventBus

class ChoiceDefaultWallpaperEvent(val item:DiaryWallpaperDefaultItem) {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
