/*
 * Posts a list of MaterialData items to default EventBus subscribers of this type.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.MaterialData
import org.greenrobot.eventbus.EventBus

class StickerCoverClickEvent(val item: List<MaterialData>) {

    //发送事件
    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
