/*
 * Carries one ScheduleData.DetailsData lesson entry and posts it on the default EventBus.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.ScheduleData
import org.greenrobot.eventbus.EventBus

class LessonClickEvent(val item:ScheduleData.DetailsData) {

    fun postEvent(){

        EventBus.getDefault().post(this)
    }
}
