/*
 * Holds one BoardMenuResp as params, fixed at construction, and posts itself on the default
 * EventBus so subscribers get it.
 */
package com.solnevik.schedule.beans.event.board

import com.solnevik.schedule.beans.resp.board.BoardMenuResp
import org.greenrobot.eventbus.EventBus

//更新待办界面发生了变更
class UpdateBoardLayoutEvent(params: BoardMenuResp) {
    val params: BoardMenuResp

    init {
        this.params = params
    }

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
