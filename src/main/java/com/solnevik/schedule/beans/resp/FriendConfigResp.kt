/*
 * Serializable friend settings holding a nullable question list and a chat flag that defaults to
 * true.
 */
package com.solnevik.schedule.beans.resp

import java.io.Serializable

data class FriendConfigResp(
    var friendQuestions: MutableList<String>?,
    // 只允许有互相关注的朋友发送私信
    var onlyFriendChat: Boolean? = true
): Serializable
