/*
 * Wraps a StudyStopResp for subscribers; its sending method is named post rather than postEvent.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.StudyStopResp
import org.greenrobot.eventbus.EventBus

class ShowChallengeResultEvent(val stopStudyRes : StudyStopResp) {

    //发送事件
    fun post(){
        EventBus.getDefault().post(this)
    }
}
