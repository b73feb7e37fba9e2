/*
 * Carries no data; postEvent sends this instance through the default EventBus.
 */
package com.solnevik.schedule.beans.event.partner

import org.greenrobot.eventbus.EventBus

//更新 首页数据
class SyncHomeTodoEvent {
    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
