/*
 * Holds an in-memory friend cache filled from FriendShipAndMasterManager's stored friends, each
 * mapped to an ImUserInfoEntity with an index letter. Callers refill it with the suspend getFriend
 * and read it with the plain getFriend. getFirstLetter maps a name to a lowercase index character
 * or '#'.
 */
package com.solnevik.schedule.im_lib.helper

import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.im_lib.database.ImUserInfoEntity
import com.solnevik.schedule.im_lib.user.ImUserProvider
import net.sourceforge.pinyin4j.PinyinHelper

/**
 * 好友数据管理帮助类
 */
class FriendDataHelper private constructor() {

    companion object {
        val instance: FriendDataHelper by lazy {
            FriendDataHelper()
        }
    }

    /**
     * Shared cache. The no-argument getFriend returns this same list, so clear or a refill changes
     * what earlier callers hold.
     */
    private val friendList = ArrayList<ImUserInfoEntity>()

    fun clear() {
        friendList.clear()
    }

    // 提取首字母
    fun getFirstLetter(text: String?): Char {
        if (text == null || text.isEmpty()) {
            return '#'
        }
        val trimmed = text.trim()
        if (trimmed.isEmpty()) {
            return '#'
        }
        val firstChar = trimmed[0]
        // ASCII letters map directly; for example " Bob" trims to "Bob" and yields 'b'.
        if (firstChar in 'a'..'z' || firstChar in 'A'..'Z') {
            return firstChar.lowercaseChar()
        }

        // For a Chinese character, pinyin4j returns its readings and the first letter of the first
        // reading is used. Digits and symbols get null and fall back to '#'.
        val letterArray = PinyinHelper.toHanyuPinyinStringArray(firstChar) ?: return '#'
        return letterArray[0][0].lowercaseChar()
    }

    suspend fun getFriend(
        onResult: ((isSuccess: Boolean) -> Unit)?
    ) {
        // The cache is cleared first so an empty friend store leaves no stale entries; onResult
        // always receives true.
        friendList.clear()
        if (FriendShipAndMasterManager.friendIsEmpty()) {
            onResult?.invoke(true)
            return
        }
        friendList.addAll(getFriendFromOurData())
        onResult?.invoke(true)
    }

    /**
     * 获取我本地数据库存储的好友列表
     */
    suspend fun getFriendFromOurData(): List<ImUserInfoEntity> {
        val imUserFriendList = mutableListOf<ImUserInfoEntity>()
        FriendShipAndMasterManager.getAllFriend().let {
            it.forEach { openFriendInfo ->
                imUserFriendList.add(
                    ImUserInfoEntity(
                        imId = openFriendInfo.imId ?: "",
                        avatar = openFriendInfo.friendAvatar ?: "",
                        nickName = openFriendInfo.friendName ?: "",
                        letter = ImUserProvider.getFirstLetter(openFriendInfo.friendName)
                    )
                )
            }
        }
        // Sorted in descending order of letter.
        if (imUserFriendList.size > 1) {
            imUserFriendList.sortByDescending {
                it.letter
            }
        }
        return imUserFriendList
    }

    fun getFriend(): List<ImUserInfoEntity> {
        return friendList
    }

}
