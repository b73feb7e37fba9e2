/*
 * Resolves chat user profiles (avatar URL and nickname) from a local database cache and from the
 * chat SDK's user info manager, and writes each fetched or updated profile back to that database.
 * Every stored entry carries a sort key from getFirstLetter. Remote results reach callers through
 * callbacks, some of them posted to the main dispatcher. updateUserInfoFull keeps the last
 * successfully pushed nickname and avatar in lastOwnInfo so that an unchanged profile is not
 * uploaded again.
 */
package com.solnevik.schedule.im_lib.user

import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMUserInfo
import com.hyphenate.easeui.domain.EaseUser
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.database.ImDataBaseHelper
import com.solnevik.schedule.im_lib.database.ImUserInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.sourceforge.pinyin4j.PinyinHelper

object ImUserProvider {

  /**
   * Holds nickname plus avatar, joined as one string. It is set only in updateUserInfoFull's
   * success callback and is compared there before each push.
   */
  var lastOwnInfo = ""

  /**
   * Asks the server only for the avatar and nickname of one id. A non-empty result passes that
   * id's entry, which may be null, on the main dispatcher. An empty or null map never calls the
   * callback. An error calls it with null on whatever thread the SDK uses.
   */
  private fun fetchUserInfoByUserId(userName: String, onUserDataBack: (userInfo: EMUserInfo?) -> Unit) {
    val typeArray = arrayOf(
      EMUserInfo.EMUserInfoType.AVATAR_URL,
      EMUserInfo.EMUserInfoType.NICKNAME,
    )

    IMHandleManager.getInstance().getEMClient().userInfoManager()
      .fetchUserInfoByAttribute(arrayOf(userName), typeArray, object : EMValueCallBack<MutableMap<String, EMUserInfo>?> {
        override fun onSuccess(users: MutableMap<String, EMUserInfo>?) {
          if(!users.isNullOrEmpty()){
            GlobalScope.launch(Dispatchers.Main) {
              onUserDataBack(users[userName])
            }
          }
        }

        override fun onError(error: Int, errorMsg: String?) {
          onUserDataBack(null)
        }
      })
  }

  // 用户绑定信息
  fun bindUserInfo(userName: String, avatar: String, nickName: String) {
    val emMyUserInfo = ImUserInfoEntity(userName, avatar, nickName, getFirstLetter(nickName))
    ImDataBaseHelper.getInstance().insertImUserInfo(emMyUserInfo)
  }

  /**
   * Returns the code of a sort character. For example, "  Zhang" trims to "Zhang" and 'Z' lowers
   * to 'z', giving 122. A leading Chinese character uses the first letter of its first pinyin
   * reading. Anything else, such as "3abc", falls back to '#', giving 35.
   */
  fun getFirstLetter(name: String?): Int {
    var firstLetter = '#'
    if (name.isNullOrEmpty()) return firstLetter.code
    val trimName = name.trim()
    if (trimName.isEmpty()) return firstLetter.code
    firstLetter = if (trimName[0] in 'a'..'z' || trimName[0] in 'A'..'Z') {
      trimName[0].lowercaseChar()
    } else {
      val pyArr = PinyinHelper.toHanyuPinyinStringArray(trimName[0])
      // 可能不是汉字, 是其他字符
      if (pyArr == null) {
        firstLetter
      } else {
        pyArr[0][0].lowercaseChar()
      }
    }
    return firstLetter.code
  }

  /**
   * A cache hit answers at once on the caller's thread, recomputing the sort key from the stored
   * nickname. A miss fetches, caches, and answers only if the user was found, so onDataBack may
   * never run.
   */
  fun getImUserInfo(imId: String, onDataBack: (imUserInfo: ImUserInfoEntity) -> Unit) {
    val imUserLocal = ImDataBaseHelper.getInstance().getImUserInfo(imId)

    if(imUserLocal == null) {
      fetchUserInfoByUserId(imId) {
        if(it != null) {
          val imUserInfo  = ImUserInfoEntity(it.userId, it.avatarUrl, it.nickname, getFirstLetter(it.nickname))
          ImDataBaseHelper.getInstance().insertImUserInfo(imUserInfo)

          onDataBack(imUserInfo)
        }
      }
    } else {
      val imUserInfo = ImUserInfoEntity(
        imUserLocal.imId,
        imUserLocal.avatar,
        imUserLocal.nickName,
        getFirstLetter(imUserLocal.nickName)
      )
      onDataBack(imUserInfo)
    }
  }

  /**
   * Every returned profile is both collected and cached. onResult always runs on the main
   * dispatcher, with an empty list after an error or a null map. Order follows the map's
   * iteration, not userNames.
   */
  fun getListUserInfo(userNames: List<String>, onResult: (results: List<EMUserInfo>)-> Unit) {
    val userList = mutableListOf<EMUserInfo>()
    val typeArray = arrayOf(
      EMUserInfo.EMUserInfoType.AVATAR_URL,
      EMUserInfo.EMUserInfoType.NICKNAME,
    )
    IMHandleManager.getInstance().getEMClient().userInfoManager()
      .fetchUserInfoByAttribute(userNames.toTypedArray(), typeArray, object : EMValueCallBack<MutableMap<String, EMUserInfo>?> {
        override fun onSuccess(users: MutableMap<String, EMUserInfo>?) {
          if(users != null) {
            for (entry in users.entries) {
              userList.add(entry.value)

              val userInfo = entry.value
              val result = ImUserInfoEntity(
                userInfo.userId,
                userInfo.avatarUrl,
                userInfo.nickname,
                getFirstLetter(userInfo.nickname)
              )
              ImDataBaseHelper.getInstance().insertImUserInfo(result)
            }
          }

          GlobalScope.launch(Dispatchers.Main) {
            onResult(userList)
          }
        }

        override fun onError(error: Int, errorMsg: String?) {
          GlobalScope.launch(Dispatchers.Main) {
            onResult(userList)
          }
        }
      })
  }

  /**
   * Never returns null. An unknown id yields the id as username, with an empty avatar and
   * nickname.
   */
  fun getLocalEaseUser(userImId: String):EaseUser {
    val imUserInfo = ImDataBaseHelper.getInstance().getImUserInfo(userImId)
    return if(imUserInfo != null) {
      EaseUser().apply {
        this.avatar = imUserInfo.avatar
        this.username = imUserInfo.imId
        this.nickname = imUserInfo.nickName
      }
    } else {
      EaseUser().apply {
        this.avatar = ""
        this.username = userImId
        this.nickname = ""
      }
    }
  }

  /**
   * Needs exactly three underscore-separated parts, so "a_b_42" gives 42. Other shapes give 0, and
   * toInt throws if the third part is not numeric.
   */
  fun getUserIdByConversationId(conversationId: String):Int {
    if(conversationId.isNotEmpty() && conversationId.contains("_")) {
      val idArr = conversationId.split("_")
      if(idArr.size == 3) {
        return idArr[2].toInt()
      }
    }

    return 0
  }

  fun updateUserInfoFull(nickName: String, avatar: String, userId: String) {
    // The local database is written before the remote call, so it changes even when the server
    // rejects the update.
    if(nickName + avatar == lastOwnInfo) return
    val emUserInfo = EMUserInfo()
    emUserInfo.avatarUrl = avatar
    emUserInfo.nickname = nickName
    emUserInfo.userId = userId

    // 单方面写本地数据库
    val imUserInfo = ImUserInfoEntity(
      emUserInfo.userId,
      emUserInfo.avatarUrl,
      emUserInfo.nickname,
      getFirstLetter(emUserInfo.nickname)
    )
    ImDataBaseHelper.getInstance().insertImUserInfo(imUserInfo)

    IMHandleManager.getInstance().getEMClient().userInfoManager().updateOwnInfo(emUserInfo,
        object : EMValueCallBack<String> {
          override fun onSuccess(value: String?) {
            // Only success records the pair, so after a failure the same values are sent again on
            // the next call.
            lastOwnInfo = nickName + avatar
          }

          override fun onError(error: Int, errorMsg: String?) {
          }
        }
      )
  }
}
