package com.solnevik.schedule.im_lib.helper

import com.hyphenate.chat.EMConversation
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.event.LiveDataBus

/**
 * The chat conversations as a whole: loading them after an IM login, the total of unread
 * messages ("unread_number" on the bus) and marking one conversation read.
 */
class ConversationHelper private constructor() {

    /** Loads every conversation, tells the lists ("IM_CONVERSATION_DATA") and the unread badges. */
    fun getAllConversation(): Map<String, EMConversation> {
        val conversations = IMHandleManager.instance.chatManager.allConversations
        LiveDataBus.get().with("IM_CONVERSATION_DATA").postValue(conversations.size)
        notifyUnreadCount()
        return conversations
    }

    fun notifyUnreadCount() {
        LiveDataBus.get().with("unread_number").postValue(IMHandleManager.instance.chatManager.unreadMessageCount)
    }

    fun makeConversationRead(conversationId: String) {
        IMHandleManager.instance.chatManager.getConversation(conversationId)?.markAllMessagesAsRead()
        notifyUnreadCount()
    }

    companion object {
        @get:JvmName("instance")
        val instance: ConversationHelper by lazy { ConversationHelper() }

        @JvmStatic
        fun getInstance(): ConversationHelper = instance
    }
}
