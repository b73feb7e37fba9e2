/*
 * Holds one CountDownTimeResp as countDownData, fixed at construction, and posts itself on the
 * default EventBus for subscribers to read.
 */
package com.solnevik.schedule.beans.event.board

import com.solnevik.schedule.beans.resp.CountDownTimeResp
import org.greenrobot.eventbus.EventBus

class UpdateCountDownBoardEvent(countDownData: CountDownTimeResp) {
    val countDownData: CountDownTimeResp

    init {
        this.countDownData = countDownData
    }

    fun postEvent() {
        EventBus.getDefault().post(this)
    }
}
