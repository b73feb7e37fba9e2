/*
 * Chat type codes for single, group and room chats, and the names of message loading sources.
 */
package com.solnevik.schedule.im_lib.helper

object IMConstant {

    const val CHAT_TYPE_SINGLE: Int = 1

    const val CHAT_TYPE_GROUP: Int = 2

    const val CHAT_TYPE_ROOM: Int = 3

    /**
     * 拉取消息方式
     */
    const val LOAD_TYPE_LOCAL: String = "LOCAL"
    const val LOAD_TYPE_ROAM: String = "ROAM"
    const val LOAD_TYPE_HISTORY: String = "HISTORY"
}
