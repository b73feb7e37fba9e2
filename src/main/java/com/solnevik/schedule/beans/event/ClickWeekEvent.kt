/*
 * Posts the chosen week number on the default EventBus, wrapped in a data class.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

/**选择周几*/
data class ClickWeekEvent(val week:Int){

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
