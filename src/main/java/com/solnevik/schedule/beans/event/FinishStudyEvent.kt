/*
 * Posts a possibly null StudyStopResp on the default EventBus, so handlers need a null check.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.StudyStopResp
import org.greenrobot.eventbus.EventBus

class FinishStudyEvent(val studyStopResp: StudyStopResp?) {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
