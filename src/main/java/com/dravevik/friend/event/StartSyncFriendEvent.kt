/*
 * Marker event posted on the default EventBus when a friend sync starts.
 */
package com.dravevik.friend.event

import org.greenrobot.eventbus.EventBus

/**
 * 开始同步好友信息
 */

class StartSyncFriendEvent {
    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
