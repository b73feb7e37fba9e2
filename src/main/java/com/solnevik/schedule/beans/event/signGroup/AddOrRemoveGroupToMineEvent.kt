/*
 * Carries an isAdd flag and a group id, both fixed at construction, and posts itself on the
 * default EventBus.
 */
package com.solnevik.schedule.beans.event.signGroup

import org.greenrobot.eventbus.EventBus

//添加或者移除我的小组
class AddOrRemoveGroupToMineEvent(isAdd:Boolean,id:Int) {
    val isAdd: Boolean
    val id: Int

    init {
        this.isAdd = isAdd
        this.id = id
    }

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
