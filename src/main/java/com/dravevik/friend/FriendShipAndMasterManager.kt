/*
 * Caches the account's friend data around a friend DAO reached through FriendDataBaseHelper's
 * database, plus a master ID list and a last-sync timestamp kept in the "friendShip" preference
 * store. Master IDs are held in memory and also persisted as JSON, and are loaded lazily from
 * preferences on first read. Most other members are thin DAO wrappers that fall back to 0, an
 * empty list or null when the database is absent. The suspendCoroutine-based readers resume inside
 * their own block, so they never actually suspend and run the query on the caller's thread.
 */
package com.dravevik.friend

import com.dravevik.friend.bean.FriendResp
import com.dravevik.friend.database.FriendDataBaseHelper
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FriendShipAndMasterManager {

    /**
     * Shared by lastSyncTime and masterIdsStr, under the keys "lastSyncTime" and "masterIds".
     */
    private val preferences = SPUtils.getInstance("friendShip")

    /**
     * In-memory cache of master IDs. While it is empty the masterIdsStr getter re-reads
     * preferences on every access, so an account with no stored masters hits preferences each
     * time.
     */
    private val masterIds: MutableList<String> = mutableListOf()


    /**
     * Not cached: each read and write goes straight to preferences, and the value is 0 when it has
     * never been written.
     */
    var lastSyncTime: Long
        get() {
            return preferences.getLong("lastSyncTime", 0)
        }
        set(lastSyncTime) {
            preferences.put("lastSyncTime", lastSyncTime)
        }

    fun isMaster(id: String): Boolean {
        // Goes through the masterIdsStr getter, so the first call loads the stored list.
        return masterIdsStr.contains(id)
    }


    /**
     * The getter always returns the shared masterIds list, so a caller that mutates the result
     * changes the cache for every later isMaster check.
     */
    var masterIdsStr: MutableList<String> = mutableListOf()
        get() {
            if (masterIds.isNotEmpty()) {
                return masterIds
            }
            val json = preferences.getString("masterIds")
            if (json.isNotEmpty()) {
                // When the cache is empty and stored JSON exists, it is parsed and appended, e.g.
                // a stored ["a","b"] makes masterIds [a, b] and isMaster("a") true.
                val masterId = GsonUtils.fromJson<List<String>>(
                    json,
                    GsonUtils.getListType(String::class.java)
                )
                if (masterId != null) {
                    if (masterId.isNotEmpty()) masterIds.addAll(masterId)
                }
            }
            return masterIds
        }
        set(list) {
            // An empty list is ignored, so this setter cannot clear the masters; the previous
            // cache and stored JSON both stay.
            if (list.isEmpty()) {
                return
            }
            field = list
            // Clearing before addAll replaces the cached entries rather than appending to them,
            // then the same list is persisted as JSON.
            masterIds.clear()
            masterIds.addAll(list)
            preferences.put("masterIds", GsonUtils.toJson(list))
        }

    suspend fun clear(userId: String) {
        // The whole friend table is wiped and lastSyncTime reset to 0 only when no master record
        // with a non-null userId exists for userId; otherwise nothing changes.
        val dao = FriendDataBaseHelper.getInstance().database?.friendDao()?.queryDataMaster(userId)
        if (dao == null || dao.userId == null) {
            FriendDataBaseHelper.getInstance().database?.friendDao()?.clear()
            lastSyncTime = 0
        }
    }

    suspend fun findFriendForUserId(userId: String): FriendResp? {

        val result: FriendResp? = FriendDataBaseHelper.getInstance().database?.friendDao()
            ?.queryRealFriendsForId(userId)

        return result;
    }

    fun friendIsEmpty(): Boolean {
        val realFriendCount: Int =
            FriendDataBaseHelper.getInstance().database?.friendDao()?.friendCount() ?: 0
        // Also returns true when the database is unavailable, because the count then falls back to
        // 0.
        return realFriendCount <= 0
    }

    /**
     * 获取当前账号所有的好友
     */
    suspend fun getAllFriend(): List<FriendResp> {
        return suspendCoroutine<List<FriendResp>> { continuation ->
            if (FriendDataBaseHelper.getInstance().database == null) {
                continuation.resume(mutableListOf())
            } else {
                val friends = FriendDataBaseHelper.getInstance().database?.friendDao()?.queryFriends()
                if (friends == null) {
                    continuation.resume(mutableListOf())
                } else {
                    continuation.resume(friends)
                }
            }
        }
    }

    /**
     * 获取当前账号所有的黑名单
     */
    suspend fun getAllBlack(): List<FriendResp> {
        return suspendCoroutine<List<FriendResp>> { continuation ->
            if (FriendDataBaseHelper.getInstance().database == null) {
                continuation.resume(mutableListOf())
            } else {
                val blacks = FriendDataBaseHelper.getInstance().database?.friendDao()?.queryBlack()
                if (blacks == null) {
                    continuation.resume(mutableListOf())
                } else {
                    continuation.resume(blacks)
                }
            }
        }
    }

    /**
     * 删除好友
     */
    suspend fun deleteFriend(friend: FriendResp): Int {
        return FriendDataBaseHelper.getInstance().database?.friendDao()?.deleteFriend(friend) ?: 0
    }

    /**
     * 删除好友
     */
    suspend fun deleteFriend(friendId: String): Int {
        return FriendDataBaseHelper.getInstance().database?.friendDao()?.deleteFriend(friendId) ?: 0
    }

    /**
     * 更新好友拉黑信息
     */
    suspend fun updateBlack(userId: String, state: Int): Int {
        // Read-modify-write: loads the row by user id, sets its state and writes it back. The
        // result is 0 when the row or the database is missing, otherwise the DAO's update result.
        val friendsId: FriendResp? =
            FriendDataBaseHelper.getInstance().database?.friendDao()?.queryFriendsForId(userId)
        if (friendsId == null) {
            return 0
        }
        friendsId.state = state
        return FriendDataBaseHelper.getInstance().database?.friendDao()?.updateFriend(friendsId) ?: 0
    }

    /**
     * 更新好友备注
     */
    suspend fun updateFriend(userId: String, nickName: String): Int {
        val friendsId: FriendResp? =
            FriendDataBaseHelper.getInstance().database?.friendDao()?.queryFriendsForId(userId)
        if (friendsId == null) {
            return 0
        }
        // Only friendName changes; the rest of the loaded row is written back as it was read.
        friendsId.friendName = nickName
        return FriendDataBaseHelper.getInstance().database?.friendDao()?.updateFriend(friendsId) ?: 0
    }

    /**
     * 更新好友头像
     */
    suspend fun updateFriendHeadImage(userId: String, headImage: String): Int {
        // An empty avatar is rejected before any query, so it cannot overwrite an existing one.
        if (headImage.isEmpty()) {
            return 0
        }
        val friendsId: FriendResp? =
            FriendDataBaseHelper.getInstance().database?.friendDao()?.queryFriendsForId(userId)
        friendsId?.friendAvatar = headImage

        if (friendsId != null) {
            return FriendDataBaseHelper.getInstance().database?.friendDao()?.updateFriend(friendsId) ?: 0
        }
        return 0
    }

    /**
     * 获取好友信息通过好友的imId
     */
    suspend fun getFriendFromImId(imId: String): FriendResp? {
        return suspendCoroutine<FriendResp?> { continuation ->
            if (FriendDataBaseHelper.getInstance().database == null) {
                continuation.resume(null)
            } else {
                val friend = FriendDataBaseHelper.getInstance().database?.friendDao()?.queryFriendsForImId(imId)
                if (friend == null) {
                    continuation.resume(null)
                } else {
                    continuation.resume(friend)
                }
            }
        }
    }

    /**
     * 根据id获取姓名  备注
     * @param id
     * @param nickName 默认值 未找到好友，返回nickName；为"null"时返回null
     * @return 返回备注，如果备注为空返回 nickName
     */
    suspend fun getNickName(id: String, nickName: String): String? {
        return suspendCoroutine<String?> { continuation ->
            if (nickName == "null") {
                continuation.resume(null)
            } else if (FriendDataBaseHelper.getInstance().database == null) {
                continuation.resume(nickName)
            } else {
                val friend = FriendDataBaseHelper.getInstance().database?.friendDao()?.queryFriendsForId(id)
                if (friend == null) {
                    continuation.resume(nickName)
                } else {
                    continuation.resume(friend.friendName ?: nickName)
                }
            }
        }
    }

    /**
     * 根据imId获取userID
     */
    fun getUserIdFromImId(imId: String): String {
        val search = "_"
        // Takes the text after the last underscore, e.g. "im_12_345" gives "345". Because the
        // index must be above 0, "_abc" gives an empty result, and "abc_" also gives an empty
        // result.
        val underscoreIndex = imId.lastIndexOf(search)
        if (underscoreIndex > 0) {
            return try {
                imId.substring(underscoreIndex + 1, imId.length)
            } catch (ex: java.lang.Exception) {
                ""
            }
        }
        return ""
    }
    /**
     * 添加黑名单
     */
    suspend fun insertBlack(blackBean: FriendResp): List<Long>? {

        val list = mutableListOf<FriendResp>()
        // The single entry is wrapped in a list because the DAO's insertBlack takes a list. The
        // result is null when there is no database.
        list.add(blackBean)
        return FriendDataBaseHelper.getInstance().database?.friendDao()?.insertBlack(list)

    }
    /**
     * 添加好友
     */
    suspend fun addFriend(friend: MutableList<FriendResp>): List<Long> {
        // Falls back to an empty list rather than null when there is no database.
        return FriendDataBaseHelper.getInstance().database?.friendDao()?.insertFriends(friend) ?: mutableListOf()

    }

    /**
     * 删除黑名单
     */
    suspend fun deleteBlack(userId: String): Int {
        return FriendDataBaseHelper.getInstance().database?.friendDao()?.deleteBlack(userId) ?: 0
    }

    /**
     * 通过imId 查好友信息
     */
    suspend fun queryFriendsAndIsBlack(imId: String): FriendResp? {
        if (FriendDataBaseHelper.getInstance().database == null) {
            return null
        }
        return FriendDataBaseHelper.getInstance().database?.friendDao()
            ?.queryFriendsAndIsBlack(imId)
    }
    /**
     * 获取黑名单数
     */
    fun getBlackCount(imId: String): Int? {
        // Returns null, not 0, when there is no database, unlike the Int-returning delete and
        // update wrappers.
        return FriendDataBaseHelper.getInstance().database?.friendDao()?.getBlackCount(imId)
    }
    /**
     * 获取好友数
     */
    fun getFriendCount(imId: String): Int? {
        return FriendDataBaseHelper.getInstance().database?.friendDao()?.getFriendCount(imId)
    }
}
