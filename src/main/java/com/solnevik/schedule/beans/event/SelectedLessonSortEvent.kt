/*
 * Data class carrying a week and a start-to-end class sort range to subscribers.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

data class SelectedLessonSortEvent(val week:Int,val startClassSort:Int,val endClassSort:Int){
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
