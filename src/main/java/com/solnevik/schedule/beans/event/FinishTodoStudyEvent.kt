/*
 * Sends a nullable StudyStopResp through the default EventBus, and subscribers must handle the
 * null case.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.StudyStopResp
import org.greenrobot.eventbus.EventBus

class FinishTodoStudyEvent(val studyStopResp: StudyStopResp?) {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
