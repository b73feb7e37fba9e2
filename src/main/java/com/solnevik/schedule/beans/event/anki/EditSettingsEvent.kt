/*
 * Carries no data; postEvent sends this instance through the default EventBus.
 */
package com.solnevik.schedule.beans.event.anki

import org.greenrobot.eventbus.EventBus

/**
 * 编辑设置
 */
class EditSettingsEvent {

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
