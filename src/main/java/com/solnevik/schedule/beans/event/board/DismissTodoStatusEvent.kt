/*
 * Carries no data; postEvent sends this instance through the default EventBus.
 */
package com.solnevik.schedule.beans.event.board

import org.greenrobot.eventbus.EventBus

//隐藏状态列
class DismissTodoStatusEvent {

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
