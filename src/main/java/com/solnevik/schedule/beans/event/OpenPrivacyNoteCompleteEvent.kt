/*
 * An event with no payload, which postEvent() broadcasts on the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class OpenPrivacyNoteCompleteEvent {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
