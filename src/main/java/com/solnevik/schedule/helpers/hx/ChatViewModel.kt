/*
 * Backs a chat screen with its peer's profile, a chat permission flag and study-room invitations.
 * init stores the conversation id and chat type and loads cached IM user info. getUserProfile then
 * takes the peer's numeric id from the conversation id, fetches the profile, stores it in userInfo
 * and recomputes isCanChat from it. handleInviteEvent and openSpecialRoom only act after
 * checkStudyStatus finds the user not already studying, while inviteStudy needs the opposite. Each
 * network flow posts true to the shared "loading_showHide" bus key first and false when done, and
 * its exception handler also posts false.
 */
package com.solnevik.schedule.helpers.hx

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import me.simple.nm.dialog.LoadingDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.InviteHandler
import app.push.InviteState
import app.push.ToastHelper
import app.push.UserManager
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.activities.ScripChatActivity
import com.solnevik.schedule.activities.ScripConversationActivity
import com.solnevik.schedule.activities.SpecialRoomDetailActivity
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.beans.resp.UserData
import com.solnevik.schedule.beans.resp.UserInfoResp
import com.solnevik.schedule.im_lib.database.ImDataBaseHelper
import com.solnevik.schedule.im_lib.database.ImUserInfoEntity
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.helper.ImUserRelationHelper
import com.solnevik.schedule.im_lib.user.ImUserProvider
import com.blankj.utilcode.util.ActivityUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatViewModel : ViewModel() {
    private var conversationId = ""
    private var chatType: Int = 1
    var userInfo: UserInfoResp? = null
    var userInfoLiveData = MutableLiveData<UserInfoResp>()
    val imUserInfoLiveData = MutableLiveData<ImUserInfoEntity>()
    val userDataLiveData = MutableLiveData<UserData>()
    var isCanChat = true
    private var loadingDialog: LoadingDialog? = null

    /**
     * Returns the third "_"-separated part of conversationId as the peer id, but only for chatType
     * 1 and exactly three parts. For example "a_b_42" gives 42, while "a_42" or "a_b_c_42" gives
     * 0. A third part that is not numeric makes toInt throw.
     */
    fun parseStudyId(): Int {
        if (chatType != 1) return 0
        if (conversationId.isNotEmpty() && conversationId.contains("_")) {
            val split = conversationId.split("_")
            if (split.size == 3) return split[2].toInt()
        }
        return 0
    }

    fun getUserProfile(conversationId: String, activity: FragmentActivity) {
        // The field is set first because parseStudyId reads the field, not the parameter; chatType
        // is not set here, so it keeps init's value or the default 1.
        this.conversationId = conversationId
        val userId = this.parseStudyId()
        if (userId == 0) return
        // Any exception thrown in the block goes to UserProfileExceptionHandler, which passes it
        // to ApiManager.handleError.
        activity.launchWithLifecycle(UserProfileExceptionHandler()) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getProfile(userId)
            }
            if (!resp.isSuccessful()) {
                ToastHelper.showLongToast(resp.msg)
                return@launchWithLifecycle
            }
            // 存储用户信息
            this@ChatViewModel.userInfo = resp.data
            // Must follow the userInfo assignment, because refreshCanChat reads
            // userInfo.onlyFriendChat.
            refreshCanChat(conversationId)
            userInfoLiveData.postValue(resp.data)
            // Caches the peer under the conversation id; a null avatar or nickname is stored as an
            // empty string.
            ImDataBaseHelper.instance.insertImUserInfo(
                ImUserInfoEntity(
                    conversationId,
                    this@ChatViewModel.userInfo?.headimgurl ?: "",
                    this@ChatViewModel.userInfo?.nickname ?: "",
                    ImUserProvider.getFirstLetter(this@ChatViewModel.userInfo?.nickname)
                )
            )

            // Server reports a friendship that the local friend list cannot find, so a loading
            // dialog is shown. It is created once and not shown twice, and dismissed by the
            // reload that finds the friend.
            if (resp.data?.isFriend == true) { // 本地查不到该好友时弹窗
                (withContext(Dispatchers.Default) {
                    FriendShipAndMasterManager.findFriendForUserId(userId.toString())
                }).apply {
                    if (this == null) {
                        if (loadingDialog == null) loadingDialog = LoadingDialog(activity)
                        if (loadingDialog?.isShowing != true) loadingDialog?.show()
                    } else loadingDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Catches failures of the profile request and passes them to ApiManager.handleError.
     */
    private class UserProfileExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
        }
    }

    /**
     * The event is a JSON string with a title and, when it can be joined, an invitedCode. An empty
     * event does nothing after the status check. Without invitedCode, only a toast is shown.
     */
    fun handleInviteEvent(context: FragmentActivity, event: String) {
        checkStudyStatus(context) {
            if (!TextUtils.isEmpty(event)) {
                val eventJson = JSON.parseObject(event)
                val title = eventJson.getString("title")
                if (eventJson.containsKey("invitedCode")) {
                    val invitedCode = eventJson.getString("invitedCode")
                    queryInvitedStudy(context, invitedCode, title)
                } else ToastHelper.showLongToast("对方为旧版应用，暂不支持加入")
            }
        }
    }

    /**
     * Runs go only when the server says the user is not in self-study. The loading indicator is
     * shown before the request and hidden after it, whether the response succeeded or not.
     */
    private fun checkStudyStatus(context: FragmentActivity, go: () -> Unit) {
        LiveDataBus.get().with("loading_showHide").postValue(true)
        context.launchWithLifecycle(CheckStudyStatusExceptionHandler()) {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getMySelfStudy() }
            if (resp.isSuccessful()) {
                // isSelfStudy false runs go. isSelfStudy true with status 100 also runs go, and
                // true with any other status shows the toast. Null data fails both checks, so it
                // also shows the toast.
                if (resp.data?.isSelfStudy == false || resp.data?.status == 100) {
                    go()
                } else {
                    ToastHelper.showLongToast("你已在自习中，请勿重复自习")
                }
            }
            LiveDataBus.get().with("loading_showHide").postValue(false)
        }
    }

    /**
     * 自习状态
     * */
    private class CheckStudyStatusExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * When the block throws, the hide at the end of checkStudyStatus never runs, so the
         * loading indicator is hidden here instead.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            LiveDataBus.get().with("loading_showHide").postValue(false)
        }
    }

    /**
     * Binds the invite code on the server. The response data is turned back into JSON so
     * InviteHandler can read its type, and only the "teamWork" type leads to any action.
     */
    private fun queryInvitedStudy(context: FragmentActivity, invitedCode: String, title: String) {
        context.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService()
                    .bindHomeLink(invitedCode)
            }
            if (resp.isSuccessful()) {
                val json = Gson().toJson(resp.data)
                when (InviteHandler.registerEventBus().extractResponseType(json)) {
                    "teamWork" -> {
                        val bindResp = InviteHandler.registerEventBus().parseTeamWorkResp(json)
                        AppPrefs.setStudyFrom("小纸条邀请")
                        ActivityUtils.finishActivity(ScripConversationActivity::class.java)
                        ActivityUtils.finishActivity(ScripChatActivity::class.java)
                        // The title decides the route: the one matching building name enters the
                        // study room directly, and any other title opens the room detail page.
                        val isJoinComprehensive = title == "综合楼"

                        if (isJoinComprehensive) {
                            EventLogger.logDoubleSelfStudyOp("成功")
                            //关闭其它页面
                            ActivityUtils.finishActivity(SpecialRoomDetailActivity::class.java)
                            // The bind result is stored in InviteState before either screen
                            // starts. A missing floor or room id is passed on as -1.
                            InviteState.getInstanceLazy().teamWork = bindResp?.data
                            EventLogger.mainTitle = "纸条邀请"
                            StudyRoomActivity.startStudy(
                                context,
                                bindResp?.data?.FloorId ?: -1,
                                bindResp?.data?.RoomId ?: -1,
                                number = 90,
                                shouldMove = true,
                                fromMain = true
                            )
                        } else {
                            // Same success log as the direct-entry branch. Here the room id is
                            // passed to SpecialRoomDetailActivity as a string, so a missing id
                            // becomes "-1".
                            EventLogger.logDoubleSelfStudyOp("成功")
                            //存储邀请数据
                            InviteState.getInstanceLazy().teamWork = bindResp?.data
                            EventLogger.logUiLaunch(
                                "专属楼教室详情页",
                                "纸条邀请"
                            )
                            EventTracker.shareSource = "纸条邀请"
                            SpecialRoomDetailActivity.start(
                                context,
                                (bindResp?.data?.RoomId ?: -1).toString(),
                                bindResp?.data?.FloorId ?: -1
                            )
                        }
                    }
                }
            } else {
                // The failure is sorted by text in the server message for logging only; both cases
                // then show the same message as a toast.
                when {
                    resp.msg?.contains("已达上限") == true -> {
                        EventLogger.logDoubleSelfStudyOp("已被占位")
                    }

                    else -> {
                        EventLogger.logDoubleSelfStudyOp("过期")
                    }
                }
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * 根据身份与好友关系刷新是否可聊天
     * */
    fun refreshCanChat(conversationId: String) {
        // True if the current user is a master, if the peer does not limit chat to friends, or if
        // the conversation is with a friend. With userInfo still null, the middle check is already
        // true. A null UserManager.user reaches isMaster as the string "null".
        isCanChat = (FriendShipAndMasterManager.isMaster(UserManager.user?.id.toString())) || // master 身份不受限制
                userInfo?.onlyFriendChat != true ||
                ImUserRelationHelper.instance.isFriend(conversationId)
    }

    /**
     * Same status gate as handleInviteEvent. The room is taken from the event's floorId and
     * roomId, and fastjson's getIntValue returns 0 for a missing key.
     */
    fun openSpecialRoom(context: FragmentActivity, event: String?) {
        checkStudyStatus(context) {
            if (!TextUtils.isEmpty(event)) {
                val eventJson = JSON.parseObject(event)
                val floorId = eventJson.getIntValue("floorId")
                val roomId = eventJson.getIntValue("roomId")
                EventTracker.shareSource = "纸条"
                SpecialRoomDetailActivity.start(context, roomId.toString(), floorId)
                EventLogger.logUiLaunch(
                    "专属楼教室详情页",
                    "纸条邀请"
                )
            }
        }
    }

    /**
     * Sets the fields that parseStudyId and loadImUserInfo read, and should run before
     * getUserProfile for types other than 1.
     */
    fun init(
        conversationId: String, chatType: Int
    ) {
        this.conversationId = conversationId
        this.chatType = chatType
        this.loadImUserInfo()
    }

    /**
     * Only chat type 1 has a peer user to look up; the callback's result is posted to
     * imUserInfoLiveData.
     */
    private fun loadImUserInfo() {
        if (chatType == 1) {
            ImUserProvider.getImUserInfo(conversationId) {
                imUserInfoLiveData.postValue(it)
            }
        }
    }

    /**
     * 邀请 学习模式
     * @param context
     */
    fun inviteStudy(context: FragmentActivity) {
        // isCanChat starts true and is only recomputed by getUserProfile, so before the profile
        // arrives invitations are not blocked.
        if (!isCanChat) {
            ToastHelper.showLongToast("先加同学再交流哦~")
            return
        }
        LiveDataBus.get().with("loading_showHide").postValue(true)
        context.launchWithLifecycle(InviteStudyExceptionHandler()) {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getMySelfStudy() }
            // A successful response with null data takes neither branch, and only the loading
            // indicator is hidden.
            if (resp.isSuccessful() && !resp.dataIsNull()) {
                when {
                    // This is the reverse of checkStudyStatus's test: the user must be studying
                    // with a status other than 100. The study data is then posted to
                    // userDataLiveData for observers.
                    resp.data?.isSelfStudy == true && resp.data?.status != 100 -> {
                        EventTracker.inviteStudyState = "自习中"
                        userDataLiveData.postValue(resp.data)
                    }
                    else -> {
                        EventTracker.inviteStudyState = "未自习"
                        ToastHelper.showLongToast("你不在自习中，无法邀请")
                    }
                }
            }
            LiveDataBus.get().with("loading_showHide").postValue(false)
        }
    }

    /**
     * Like CheckStudyStatusExceptionHandler, hides the loading indicator because the hide at the
     * end of inviteStudy is skipped when the block throws.
     */
    private class InviteStudyExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            LiveDataBus.get().with("loading_showHide").postValue(false)
        }
    }

}
