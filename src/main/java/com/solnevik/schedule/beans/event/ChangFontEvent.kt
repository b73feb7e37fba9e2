/*
 * Bundles a nullable MaterialData and a nullable font File and posts them on the default EventBus;
 * item can be reassigned.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.MaterialData
import java.io.File
import org.greenrobot.eventbus.EventBus

/**通知换字体事件*/
data class ChangFontEvent(var item:MaterialData?,val fontFile:File?){

    fun  postEvent(){
        EventBus.getDefault().post(this)
    }
}
