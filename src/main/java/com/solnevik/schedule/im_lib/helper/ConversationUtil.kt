package com.solnevik.schedule.im_lib.helper

import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.constants.EaseConstant

object ConversationUtil {
    /** The UI kit's chat type number for a conversation type (the inverse of EaseCommonUtils.getConversationType). */
    @JvmStatic
    fun getConversationTypeToInt(type: EMConversation.EMConversationType?): Int = when (type) {
        EMConversation.EMConversationType.GroupChat -> EaseConstant.CHATTYPE_GROUP
        EMConversation.EMConversationType.ChatRoom -> EaseConstant.CHATTYPE_CHATROOM
        else -> EaseConstant.CHATTYPE_SINGLE
    }
}
