package com.solnevik.schedule.im_lib.helper

import com.hyphenate.EMCallBack
import com.hyphenate.easeui.model.EaseEvent
import com.solnevik.schedule.im_lib.event.LiveDataBus

/**
 * Follows a custom message the app sends itself (a friend or partner request): once it is sent,
 * or if sending fails, the chat and the note lists show its new state ("message_change").
 */
class CommonMsgStateCalBack(private val conversationId: String) : EMCallBack {
    override fun onSuccess() = notifyChange()

    override fun onError(code: Int, error: String?) = notifyChange()

    override fun onProgress(progress: Int, status: String?) {}

    private fun notifyChange() {
        LiveDataBus.get().with("message_change").postValue(EaseEvent.create("message_change", EaseEvent.TYPE.MESSAGE))
        LiveDataBus.get().with("REFRESH_CONVERSATION_AFTER_SCRIPt_CHAT").postValue(conversationId)
    }
}
