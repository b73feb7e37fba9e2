/*
 * Posts a mutable theme id to subscribers registered on the default EventBus.
 */
package com.solnevik.schedule.beans.event

import org.greenrobot.eventbus.EventBus

/*
*
* 设置主题刷新事件
*
* */
class SetThemeEvent(var themeId:Int) {
    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
