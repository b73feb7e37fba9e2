/*
 * Carries no data; postEvent broadcasts this instance on EventBus's shared default bus.
 */
package com.solnevik.schedule.beans.event.anki

import org.greenrobot.eventbus.EventBus

/**
 * 创建包的事件
 */
class CreatePackageEvent {
    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
