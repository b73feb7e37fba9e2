/*
 * Marker event posted on the default EventBus when a friend sync completes.
 */
package com.dravevik.friend.event

import org.greenrobot.eventbus.EventBus

/**
 * 同步好友信息完成
 */

class SyncFriendCompleteEvent {
    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
