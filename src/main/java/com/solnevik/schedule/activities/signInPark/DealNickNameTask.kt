/*
 * Rewrites the nickname of every log entry in a response, in place, with the name looked up for
 * that entry's user id.
 */
package com.solnevik.schedule.activities.signInPark

import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.group.SignGroupLogResp

class DealNickNameTask(private val logInfoRes: BaseResp<List<SignGroupLogResp>>) {
    suspend fun run() {
        // A null data list is treated as empty, so nothing is changed.
        val list = logInfoRes.data ?: arrayListOf()
        list.forEach {
            val masterNickName = FriendShipAndMasterManager.getNickName("${it.userId}", "${it.nickname}")
            it.nickname = masterNickName
        }
    }

}
