/*
 * Carries an index chosen by the sender and posts it on the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

/**切换
 * 1、我的页面上个人主页切换
 * 2、点击课表切换
 **/
data class CheckScheduleEvent(val index:Int){
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
