/*
 * Wraps FriendShipAndMasterManager's block and friend records for the IM layer: it reads the block
 * list as ImUserInfoEntity rows, answers friend and block checks by record count, and moves users
 * between friend and block storage. Every suspend write ends by posting "IM_BLACK_DATA" on
 * LiveDataBus so observers reload, while the Sync methods only post "IM_CONVERSATION_CHANGE" and
 * report success.
 */
package com.solnevik.schedule.im_lib.helper

import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.bean.FriendResp
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.database.ImUserInfoEntity
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.user.ImUserProvider

/**
 * 拉黑管理帮助类
 */
class ImUserRelationHelper private constructor() {
    companion object {
        /**
         * JvmName and getInstance let Java callers reach the singleton as instance() or
         * getInstance().
         */
        @get:JvmName("instance")
        val instance: ImUserRelationHelper by lazy {
            ImUserRelationHelper()
        }

        fun getInstance() = instance
    }

    /**
     * 获取我本地数据库存储的拉黑列表
     */
    suspend fun getBlackList(): List<ImUserInfoEntity> {
        // Rows keep the order returned by getAllBlack, and null fields become empty strings.
        val imBlackList = mutableListOf<ImUserInfoEntity>()
        FriendShipAndMasterManager.getAllBlack().let {
            it.forEach { openFriendInfo ->
                imBlackList.add(
                    ImUserInfoEntity(
                        imId = openFriendInfo.imId ?: "",
                        avatar = openFriendInfo.friendAvatar ?: "",
                        nickName = openFriendInfo.friendName ?: "",
                        letter = ImUserProvider.getFirstLetter(openFriendInfo.friendName)
                    )
                )
            }
        }
        return imBlackList
    }

    /**
     * @param imId  对方id
     */
    fun isBlack(imId: String): Boolean {
        try {
            // A null count or any thrown exception is treated as not blocked.
            return FriendShipAndMasterManager.getBlackCount(imId)?.let {
                it > 0
            } ?: false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * @param imId  对方id
     */
    fun isFriend(imId: String): Boolean {
        // The logged-in user's own id counts as a friend without a lookup. Unlike isBlack,
        // exceptions from the count query propagate to the caller.
        if (IMHandleManager.instance.eMClient.currentUser == imId) return true
        return FriendShipAndMasterManager.getFriendCount(imId)?.let {
            it > 0
        } ?: false
    }

    /**
     * 拉黑
     */
    fun addBlackSync(
        onResult: (isSuccess: Boolean) -> Unit
    ) {
        // Posts the conversation-change event and reports success without touching stored data.
        LiveDataBus.get().with("IM_CONVERSATION_CHANGE").postValue("IM_CONVERSATION_CHANGE")
        onResult(true)
    }

    /**
     * 拉黑
     */
    suspend fun addUserToBlack(user: FriendResp) {
        FriendShipAndMasterManager.insertBlack(user)
        LiveDataBus.get().with("IM_BLACK_DATA").postValue("IM_BLACK_DATA")
    }

    /**
     * 取消拉黑
     * 需要   要添加回好友
     */
    suspend fun deleteBlackFromOurData(friend: FriendResp, primaryKey: Int) {
        // The record is deleted first, then reinserted as a friend with the given primary key and
        // state 1.
        FriendShipAndMasterManager.deleteFriend(friend)
        friend.id = primaryKey
        friend.state = 1
        FriendShipAndMasterManager.addFriend(mutableListOf(friend))
        LiveDataBus.get().with("IM_BLACK_DATA").postValue("IM_BLACK_DATA")
    }

    /**
     * 取消拉黑
     * 不需要    要添加回好友
     */
    suspend fun deleteBlackNotFriendFromOurData(userId: String) {
        // Only removes the block record; no friend record is created.
        FriendShipAndMasterManager.deleteBlack(userId)
        LiveDataBus.get().with("IM_BLACK_DATA").postValue("IM_BLACK_DATA")
    }

    /**
     * 取消拉黑
     */
    fun deleteBlackSync(userName: String, onResult: (isSuccess: Boolean) -> Unit) {
        LiveDataBus.get().with("IM_CONVERSATION_CHANGE").postValue("IM_CONVERSATION_CHANGE")
        onResult(true)
    }
}
