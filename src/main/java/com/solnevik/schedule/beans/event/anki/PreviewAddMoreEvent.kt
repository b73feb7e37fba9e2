/*
 * Carries no data; postEvent sends this instance through the default EventBus.
 */
package com.solnevik.schedule.beans.event.anki

import org.greenrobot.eventbus.EventBus

class PreviewAddMoreEvent {
    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
