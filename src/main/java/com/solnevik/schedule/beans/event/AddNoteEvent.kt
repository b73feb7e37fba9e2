/*
 * Carries a note id and a type to subscribers of the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

class AddNoteEvent(val  noteId:Int,val type:Int){

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
