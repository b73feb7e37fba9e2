/*
 * Holds one StudyPartnerUnRedResp as params, fixed at construction, and posts itself on the
 * default EventBus so subscribers can read it.
 */
package com.solnevik.schedule.beans.event.partner

import com.solnevik.schedule.beans.resp.partner.StudyPartnerUnRedResp
import org.greenrobot.eventbus.EventBus

//更新未读消息
class RefreshPartnerUnRedEvent(params: StudyPartnerUnRedResp) {
    val params: StudyPartnerUnRedResp

    init {
        this.params = params
    }

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
