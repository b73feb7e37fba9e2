/*
 * Pairs a chat message with an avatar string and holds no logic.
 */
package com.solnevik.schedule.im_lib.bean

import com.hyphenate.chat.EMMessage

class ScEmMessage(
        val avatar:String,
        val message: EMMessage
)
