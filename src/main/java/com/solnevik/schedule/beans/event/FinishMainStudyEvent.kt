/*
 * Carries a nullable StudyStopResp to subscribers of the default EventBus, so receivers must
 * handle null.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.StudyStopResp
import org.greenrobot.eventbus.EventBus

class FinishMainStudyEvent(val studyStopResp: StudyStopResp?) {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
