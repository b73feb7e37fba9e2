/*
 * Sends friend, blacklist and chat-token requests to the server and copies successful results into
 * local relation data and the IM client. Each public method starts a coroutine and runs its
 * network call on Dispatchers.IO. On failure it shows the server message as a long toast. On
 * success it updates local state on Dispatchers.Default before calling back. updateBlacklist and
 * syncFriend launch in GlobalScope, while loginEaseToken launches through launchWithLifecycle with
 * the activity. Uncaught errors in updateBlacklist and loginEaseToken go through private handlers
 * to ApiManager.handleError.
 */
package app.push

import androidx.fragment.app.FragmentActivity
import app.format.launchInScope
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.bean.FriendResp
import com.dravevik.friend.event.UpdateNickNameEvent
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.resp.UserInfoResp
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.helper.ConversationHelper
import com.solnevik.schedule.im_lib.helper.ImUserRelationHelper
import com.solnevik.schedule.im_lib.user.ImUserProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object ChatFriendHelper {
    fun updateBlacklist(
        userId: Int,
        userInfo: UserInfoResp,
        add: Boolean,
        onResult: () -> Unit
    ) {
        // isDelete is 0 when adding to the blacklist and 1 when removing, so add=false for user 42
        // sends {friendId=42, isDelete=1}.
        val param = mutableMapOf(
            "friendId" to userId,
            "isDelete" to if (add) 0 else 1,
        )
        // Failures in the blacklist request or the local update end in SyncExceptionHandler, which
        // passes them to ApiManager.handleError; onResult is not called.
        launchInScope(GlobalScope, SyncExceptionHandler()) {
            val response = withContext(Dispatchers.IO) {
                ApiManager.apiService.blackFriend(param)
            }
            if (!response.isSuccessful()) {
                ToastHelper.showLongToast(response.msg)
            } else {
                // Local relation changes run off the main thread, and onResult is called only
                // after this block returns.
                withContext(Dispatchers.Default) {
                    if (add) {
                        // The record is built from the passed user info, with response.data as the
                        // fifth argument and the current user's id last, which is null when no
                        // user is stored.
                        ImUserRelationHelper.instance.addUserToBlack(
                            FriendResp(null,
                                userInfo.headimgurl,
                                userInfo.nickname,
                                userId,
                                response.data,
                                userInfo.username,
                                3,
                                null,
                                UserManager.instance.user?.id)
                        )
                    } else {
                        // A null username is queried as an empty string. The friend-side removal
                        // runs only when the query returns a record, and a null response.data is
                        // passed as -1.
                        FriendShipAndMasterManager.queryFriendsAndIsBlack(userInfo.username ?: "")?.let {
                            ImUserRelationHelper.instance.deleteBlackFromOurData(it, response.data ?: -1)
                        }
                        // This runs whether or not the query above matched, so a blacklisted user
                        // who is not a friend is also removed.
                        ImUserRelationHelper.instance.deleteBlackNotFriendFromOurData(userId.toString())
                    }
                }
                onResult()
            }
        }
    }


    /**
     * Adds or deletes the friendship with friendId on the server. success runs on the main thread
     * only when the request succeeds.
     */
    fun syncFriend(isAdd: Boolean, friendId: Int, nickName: String, success: (() -> Unit)? = null) {
        launchInScope(GlobalScope) {
            val response = withContext(Dispatchers.IO) {
                val param = mutableMapOf(
                    "friendId" to friendId,
                )
                if (isAdd) {
                    ApiManager.apiService.addFriendship(param)
                } else {
                    ApiManager.apiService.deleteFriendship(param)
                }
            }
            if (!response.isSuccessful()) {
                withContext(Dispatchers.Main) {
                    ToastHelper.showLongToast(response.msg)
                }
            } else {
                if (isAdd) {
                    withContext(Dispatchers.Main) {
                        success?.invoke()
                    }
                } else {
                    // On deletion, the local friend record is removed and UpdateNickNameEvent is
                    // posted with the nickname and id before success is invoked.
                    withContext(Dispatchers.Default) {
                        FriendShipAndMasterManager.deleteFriend(friendId.toString())
                    }
                    UpdateNickNameEvent(nickName, friendId.toString()).postEvent()
                    withContext(Dispatchers.Main) {
                        success?.invoke()
                    }
                }
            }
        }
    }


    /**
     * Fetches the chat token for the current user and, when allowed, logs the IM client in with
     * it.
     */
    fun loginEaseToken(activity: FragmentActivity) {
        launchWithLifecycle(activity, LogExceptionHandler()) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.apiService.getEasemobToken()
            }
            if (res.isSuccessful()) {
                val data = res.data
                if (data != null) {
                    // Only an explicit true starts the IM login; null or false skips it. A chat account
                    // already logged in stays when it is this user's, else it logs out first.
                    val im = IMHandleManager.getInstance()
                    if (data.loginSwitch == true && im.emClient.currentUser != data.username) {
                        if (im.isLoggedIn) im.logOut()
                        // If there is no current user or no nickname, the !! throws inside the
                        // coroutine, and LogExceptionHandler hands the error to
                        // ApiManager.handleError.
                        IMHandleManager.getInstance().loginWithToken(
                            UserManager.instance.user?.nickName!!,
                            data.username,
                            data.token,
                        ) { success, msg ->
                            if (success) {
                                // After a successful login, conversations are loaded, then the
                                // current user's nickname and avatar are stored under the chat
                                // username, and then adaptation is switched off.
                                ConversationHelper.getInstance().getAllConversation()
                                UserManager.instance.user?.let {
                                    ImUserProvider.updateUserInfoFull(it.nickName, it.headimgurl, res.data?.username!!)
                                }
                                App.getInstance().setAdaptEnabled(false)
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Registered under the CoroutineExceptionHandler key, so uncaught errors from
     * updateBlacklist's coroutine reach ApiManager.handleError instead of failing the coroutine
     * unhandled.
     */
    private class SyncExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
        }
    }


    /**
     * Plays the same role for loginEaseToken's coroutine and forwards each uncaught error to
     * ApiManager.handleError.
     */
    private class LogExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
        }
    }
}
