/*
 * Carries no data; postEvent sends this instance through the default EventBus.
 */
package com.solnevik.schedule.beans.event.partner

import org.greenrobot.eventbus.EventBus

//关闭搭子弹窗事件
class PartnerDialogDismissEvent {

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
