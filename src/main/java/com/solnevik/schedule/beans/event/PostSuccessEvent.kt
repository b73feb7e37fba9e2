/*
 * Carries a nullable FeedsDetailResp on the default EventBus to subscribers.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import org.greenrobot.eventbus.EventBus

/***帖子发布成功的事件*/
class PostSuccessEvent(val feedsData: FeedsDetailResp?) {

    fun postEvent(){
        EventBus.getDefault().post(this)
    }
}
