/*
 * Carries no data; postEvent sends this instance through the default EventBus.
 */
package com.solnevik.schedule.beans.event.studyRoom

import org.greenrobot.eventbus.EventBus

//更新收藏的自习室
class UpdateCollectRoom {

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
