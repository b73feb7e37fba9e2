/*
 * Holds the state of one user's profile page as LiveData and runs the network and IM actions that
 * page triggers. Each request is launched on the calling activity's lifecycle scope and does its
 * I/O on Dispatchers.IO. It then posts its result, or a fallback, to a LiveData field, and most
 * requests pass thrown errors to ApiManager.handleError. getUserProfile fills userInfo, and the
 * blacklist, delete, friend-request and question methods all read that cached value, so it must
 * have completed first. userId has to be set before getUserProfile, reportUser or tap are called.
 */
package com.solnevik.schedule.helpers

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import me.simple.nm.dialog.LoadingDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.BlacklistRemoveResult
import app.push.ChatFriendHelper
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.ScripChatActivity
import com.solnevik.schedule.beans.req.ReportSpecialRoomReq
import com.solnevik.schedule.beans.resp.PaiResp
import com.solnevik.schedule.beans.resp.UserInfoResp
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.helper.ImUserRelationHelper
import com.solnevik.schedule.im_lib.helper.MessageSendHelper
import com.solnevik.schedule.widgets.scene.VibratorHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserInfoViewModel : ViewModel() {

    /**
     * Set by the caller. A null or 0 value makes getUserProfile return without a request, while
     * reportUser and tap unwrap it with !!.
     */
    var userId: Int?=null

    val userInfo = MutableLiveData<UserInfoResp>()
    val pai = MutableLiveData<PaiResp>()
    /**
     * Posted by getUserProfile: 1 for a friends-only user who is not a friend, 2 for a friend, 3
     * for an open user who is not a friend, and 4 when the profile belongs to the signed-in user.
     */
    val relationState = MutableLiveData<Int>()
    val friendQuestion = MutableLiveData<String>()
    val deleteState = MutableLiveData<Boolean>()
    val reportState = MutableLiveData<Boolean>()
    //用户IP地址
    val ipAddress = MutableLiveData<String>()

    /**
     * Shared by successive getUserProfile calls and set back to null by an ON_DESTROY observer on
     * the activity that created it.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Finishes any open ScripChatActivity through ActivityUtils. Exceptions are printed and
     * swallowed, so a failed finish does not stop the rest of deleteFriend's completion block.
     */
    private fun startChatActivity() {
        try {
            com.blankj.utilcode.util.ActivityUtils.finishActivity(ScripChatActivity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取用户ip地址
     */
    fun getUserIpAddress(activity: FragmentActivity, userId: Int) {
        activity.launchWithLifecycle {
            val response = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getIpAddress(userId)
            }
            // Both a failed response and a successful one with null data post 未知, so observers get
            // a placeholder instead of no update.
            if (response.isSuccessful()) {
                ipAddress.postValue(response.data ?: "未知")
            } else {
                ipAddress.postValue("未知")
            }
        }
    }

    /**
     * Stateless callback handed to ChatFriendHelper.updateBlacklist. It runs the IM-side blacklist
     * add, and AddBlacklistCallback turns the Boolean result into a success or failure toast.
     */
    object AddBlacklistAction : () -> Unit {
        override fun invoke() {
            ImUserRelationHelper.getInstance()
                .addBlackSync(AddBlacklistCallback)
        }

        object AddBlacklistCallback : (Boolean) -> Unit {
            override fun invoke(value: Boolean) {
                if (value) {
                    ToastHelper.showLongToast("加入黑名单成功")
                } else {
                    ToastHelper.showLongToast("加入黑名单失败")
                }
            }
        }
    }

    fun reportUser(
        activity: FragmentActivity,
        type: String,
        ReasonStr: String,
        reason: String,
        reportImageUrls: List<String>
    ) {
        // 提交举报
        reportState.postValue(true)
        // reportState goes true before the request, and both the normal path and this exception
        // handler post false, so a progress indicator bound to it is cleared either way.
        activity.launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            reportState.postValue(false)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().reportSpecial(
                    ReportSpecialRoomReq(userId!!, type, ReasonStr, reason, reportImageUrls)
                )
            }
            reportState.postValue(false)
            if (resp.isSuccessful()) {
                EventLogger.logReport("个人主页")
                ToastHelper.showLongToast(App.getInstance().getString(R.string.report_success))
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * 获取用户资料
     */
    fun getUserProfile(activity: FragmentActivity) {
        if (userId == null || userId == 0) return
        // Exceptions go to ApiManager.handleError only; relationState and userInfo keep their
        // previous values.
        activity.launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getProfile(userId!!)
            }
            if (!resp.isSuccessful()) {
                ToastHelper.showLongToast(resp.msg)
                return@launchWithLifecycle
            }
            // userInfo is posted before any relation or dialog step, so it updates even when a
            // later step returns early.
            userInfo.postValue(resp.data)

            // 计算用户关系
            if (userId != UserManager.getUser()?.id) {
                // The self check compares against UserManager.getUser()?.id, so with no signed-in
                // user the profile never counts as self. A missing onlyFriendChat counts as false,
                // and a missing username is checked as an empty string. Example: onlyFriendChat
                // true and not a friend posts 1, while the same user with onlyFriendChat false
                // posts 3.
                if (resp.data?.onlyFriendChat ?: false) {
                    // 仅好友聊天
                    if (!ImUserRelationHelper.getInstance()
                            .isFriend(resp.data?.username ?: "")
                    ) {
                        // 对方不是自己的好友
                        relationState.postValue(1)
                    } else {
                        relationState.postValue(2)
                    }
                } else {
                    // 随便聊
                    if (!ImUserRelationHelper.getInstance()
                            .isFriend(resp.data?.username ?: "")
                    ) {
                        relationState.postValue(3)
                    } else {
                        relationState.postValue(2)
                    }
                }
            } else {
                // 这个人是自己
                relationState.postValue(4)
            }

            // 好友关系转变为密友圈
            if (resp.data?.isFriend != true) {
                // Null data also returns here, because null != true.
                return@launchWithLifecycle
            }
            // The loading dialog is shown only when the profile says isFriend and
            // findFriendForUserId returns null. Any non-null result (the reload after the friend
            // sync) dismisses a dialog an earlier load showed and ends the coroutine here.
            val findResp = withContext(Dispatchers.Default) {
                // The lookup runs on Dispatchers.Default, with the numeric userId passed as a
                // string.
                FriendShipAndMasterManager.findFriendForUserId(userId.toString())
            }?.let {
                loadingDialog?.dismiss()
                return@launchWithLifecycle
            }

            // The dialog is created once per activity and released when that activity is
            // destroyed, and it is shown only if it is not already showing.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(activity)
                activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        loadingDialog?.dismiss()
                        loadingDialog = null
                    }
                })
            }
            if (!(loadingDialog?.isShowing ?: false))
                loadingDialog?.show()
        }
    }

    fun addToBlacklist(userId:Int) {
        // With no profile loaded, nothing happens and no toast is shown. An empty IM username
        // stops before any blacklist update.
        userInfo.value?.let { userInfo ->
            val username = userInfo.username
            if (username.isNullOrEmpty()) {
                ToastHelper.showLongToast("对方版本暂不支持黑名单")
                return
            }
            ChatFriendHelper.updateBlacklist(
                userId,
                userInfo,
                true,
                AddBlacklistAction,
            )
        }
    }

    /**
     * The username is checked before the profile is unwrapped. After updateBlacklist completes,
     * the IM removal runs with that same username, and BlacklistRemoveResult handles the outcome.
     */
    fun removeFromBlacklist(userId:Int) {
        val username = userInfo.value?.username
        if (username.isNullOrEmpty()) {
            ToastHelper.showLongToast("对方版本暂不支持黑名单")
            return
        }
        userInfo.value?.let { userInfo ->
            ChatFriendHelper.updateBlacklist(userId, userInfo, false) {
                ImUserRelationHelper.getInstance()
                    .deleteBlackSync(username, BlacklistRemoveResult)
            }
        }
    }

    fun deleteFriend(userId:Int,nickname: String) {
        val imUsername = userInfo.value?.username

        if (imUsername.isNullOrEmpty()) {
            ToastHelper.showLongToast("对方版本暂不支持删除")
            return
        }
        // Nothing in the completion block runs until syncFriend calls it back. It posts
        // deleteState, deletes the cached conversation, broadcasts the username on
        // contact_delete_local so list screens drop it, finishes the chat activity and then shows
        // the toast.
        ChatFriendHelper.syncFriend(
            false,
            userId,
            nickname
        ) {
            deleteState.postValue(true)
            // 删除数据库缓存数据
            IMHandleManager.getInstance().chatManager.deleteConversation(
                imUsername,
                true
            )
            // 删除界面ui数据
            LiveDataBus.get().with("contact_delete_local")
                .postValue(imUsername)
            // 返回聊天列表界面
            startChatActivity()
            ToastHelper.showLongToast("删除同学成功")
        }
    }

    fun sendFriendRequest(answer: String) {
        val imUsername = userInfo.value?.username
        // Without an IM username no message is sent and no event is tracked. Only the
        // unsupported-version toast appears.
        if (!imUsername.isNullOrEmpty()) {
            MessageSendHelper.sendFriendRequestMsg(answer, imUsername)
            EventTracker.reportTaHomeFriendSq()
            ToastHelper.showLongToast("+同学请求已发送")
        } else {
            ToastHelper.showLongToast("对方版本暂不支持传纸条")
        }
    }

    /**
     * A profile with no questions sends the request at once with an empty answer. Otherwise only
     * the first question is posted and nothing is sent.
     */
    fun loadFirstFriendQuestion() {
        val questions = userInfo.value?.friendQuestions
        if (questions.isNullOrEmpty()) {
            sendFriendRequest("")
            return
        }
        val question = userInfo.value?.friendQuestions!![0]
        friendQuestion.postValue(question)
    }

    companion object {
        const val FLAG_ONE = 1

        const val FLAG_TWO = 2

        const val FLAG_THREE = 3

        const val FLAG_FOUR = 4

    }

    fun tap(activity: FragmentActivity) {
        // The 50 ms vibration and the tracking event happen before the request, so they occur even
        // if the request later fails.
        VibratorHelper.getInstance().vibrate(50L)
        EventTracker.reportZxs_UserPp()
        activity.launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
        }) {
            val resp = withContext(Dispatchers.IO) {
                // The request body is a single-entry map keyed userId, and a successful response's
                // data replaces pai.
                ApiManager.getApiService().paiSelfStudy(mapOf("userId" to userId!!))
            }
            if (resp.isSuccessful()) {
                pai.postValue(resp.data)
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * Maps a status code to its label. Example: 2 gives 暂停中 and 100 gives 已结束, while null or any
     * unlisted code gives an empty string.
     */
    fun getStatusText(status: Int?): CharSequence {
        return when (status) {
            0 -> "占座中"
            1 -> "自习中"
            2 -> "暂停中"
            3 -> "休息中"
            100 -> "已结束"
            else -> ""
        }
    }
}
