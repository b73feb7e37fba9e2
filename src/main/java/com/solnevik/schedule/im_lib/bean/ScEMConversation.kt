/*
 * Wraps a chat conversation with a row type and counters, and the constants tell new-friend,
 * normal, feeds and system rows apart.
 */
package com.solnevik.schedule.im_lib.bean

import com.hyphenate.chat.EMConversation

data class ScEMConversation(
    val type: Int = TYPE_NORMAL,
    val conversation: EMConversation,
    val newCount: Int = 0,
    var unreadCount: Int = 0,
) {
    companion object {
        const val TYPE_NEW_FRIEND = 1
        const val TYPE_NORMAL = 2
        const val TYPE_FEEDS = 3
        const val TYPE_SYSTEM = 4
    }
}
