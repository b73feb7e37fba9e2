/*
 * Overwrites a group detail response's nickname in place with the name looked up for its user.
 */
package com.solnevik.schedule.activities.signInPark

import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.beans.resp.group.SignGroupDetailResp

class DealMasterNameTask(private val resp: SignGroupDetailResp) {
    suspend fun run() {
        // String templates turn a null userId or nickname into the text "null" before the lookup.
        val nickName = FriendShipAndMasterManager.getNickName("${resp.userId}", "${resp.nickname}")
        resp.nickname = nickName
    }

}
