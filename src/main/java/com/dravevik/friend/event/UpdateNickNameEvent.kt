/*
 * EventBus event that carries a changed remark name and the user it belongs to.
 */
package com.dravevik.friend.event

import org.greenrobot.eventbus.EventBus

/**
 * 更新备注名
 */

class UpdateNickNameEvent(val friendName: String, val userId: String) {
    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
