package com.dravevik.friend

import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.LogUtil
import com.dravevik.friend.bean.FriendResp
import com.dravevik.friend.event.SyncFriendCompleteEvent

/**
 * Brings the local friend store in line with the server. syncFriendList pages through the
 * friendships changed since updateAt: friends and blacklist entries are stored, any other state is
 * removed, and the server's update time is kept for the next incremental sync. syncHxFriends
 * stores the full list the server builds from the IM (Hx) contacts and marks that as done. With
 * notify set, each finished sync posts SyncFriendCompleteEvent, also when the server refused it.
 */
class FriendSyncManager(private val notify: Boolean = true) {

    suspend fun syncFriendList(pageIndex: Int, pageSize: Int, updateAt: Long) {
        var page = pageIndex
        while (true) {
            val resp = ApiManager.getApiService().getFriendshipSync(updateAt, page, pageSize)
            val data = resp.data
            if (!resp.isSuccessful || data == null) {
                LogUtil.logAlertWithTag("friend sync failed: ${resp.msg}", TAG)
                break
            }
            val (kept, removed) = data.list.partition { it.isEnableFriend() }
            if (kept.isNotEmpty()) FriendShipAndMasterManager.addFriend(kept.toMutableList())
            removed.forEach { FriendShipAndMasterManager.deleteFriend(it) }
            if (data.list.size < pageSize) {
                FriendShipAndMasterManager.lastSyncTime = data.updateTime
                break
            }
            page++
        }
        if (notify) SyncFriendCompleteEvent().postEvent()
    }

    suspend fun syncHxFriends() {
        val resp = ApiManager.getApiService().syncFriends()
        if (resp.isSuccessful) {
            val list: List<FriendResp> = resp.data ?: emptyList()
            if (list.isNotEmpty()) FriendShipAndMasterManager.addFriend(list.toMutableList())
            AppPrefs.instance.setHxSyncFlag(true)
        } else {
            LogUtil.logAlertWithTag("hx friend sync failed: ${resp.msg}", TAG)
        }
        if (notify) SyncFriendCompleteEvent().postEvent()
    }

    private companion object {
        const val TAG = "FriendSyncManager"
    }
}
