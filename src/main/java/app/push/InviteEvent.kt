/*
 * Posted on the default EventBus; subscribers registered for InviteEvent receive this same
 * instance.
 */
package app.push

import org.greenrobot.eventbus.EventBus

/**
 * 邀请检查事件：InviteHandler 收到后从剪切板里找邀请码
 */
class InviteEvent {

    fun post() {
        EventBus.getDefault().post(this)
    }
}
