/*
 * Carries a non-null CreateCurriculumBody to subscribers through the default EventBus.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.req.CreateCurriculumBody
import org.greenrobot.eventbus.EventBus

class PasteEvent(val data:CreateCurriculumBody) {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }

}
