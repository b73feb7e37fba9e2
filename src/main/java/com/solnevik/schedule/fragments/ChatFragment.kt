package com.solnevik.schedule.fragments

import androidx.lifecycle.Observer
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.model.EaseEvent
import com.hyphenate.easeui.modules.chat.EaseChatFragment
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.activities.partner.PartnerDetailActivity
import com.solnevik.schedule.activities.signInPark.OfficialSignGroupDetailActivity
import com.solnevik.schedule.activities.signInPark.SignGroupDetailActivity
import com.solnevik.schedule.beans.req.InvitedInfoReq
import com.solnevik.schedule.beans.resp.UserData
import com.solnevik.schedule.beans.resp.partner.AgreePartnerResp
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.helper.MessageSendHelper
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import app.net.common.ApiManager
import app.push.ChatFriendHelper
import app.push.EventLogger
import app.push.InviteHandler
import app.push.PartnerHelper
import app.core.common.push.PushHelper
import app.push.ToastHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ChatFragment: EaseChatFragment() {
    private suspend fun availableSignCoroutine()=
            ApiManager.getApiService().getUsefulCategory()

    /**
     * A null nickName is sent as an empty string.
     */
    private suspend fun invitedCodeSendCoroutine(userData: UserData,nickName:String?) {
        // The request runs on the IO dispatcher; the result is handled back in the caller's
        // context, where the UI calls are made.
        val resp = withContext(Dispatchers.IO){
            ApiManager.getApiService().teamWork(
                InvitedInfoReq(
                    userData.floorId,
                    nickName?:"",
                    userData.roomId
                )
            )
        }
        if (resp.isSuccessful) {
            val floorName = SceneDataHelper.instance.getBuildingName(userData.floorId)
            val familyName = "班牌：${userData.roomId}"
            MessageSendHelper.sendInviteMsg(chatLayout,floorName,familyName,conversationId,
                userData.floorId,userData.roomId,userData.seatId,userData.topic?:"0",
                InviteHandler.instance.extractInviteCode(resp.data?:""))
        } else {
            ToastHelper.showLongToast(resp.msg)
        }
    }

    /**
     * Registered under the CoroutineExceptionHandler key so a coroutine started with it reports
     * failures here. Posting false keeps the loading indicator from staying up after an error.
     */
    private class LoadingExceptionHandler:
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            LiveDataBus.get().with("loading_showHide").postValue(false)
        }
    }

    private suspend fun groupDetailCoroutine(groupId: String){
        val resp = withContext(Dispatchers.IO){
            ApiManager.getApiService().getSignGroupDetail(groupId)
        }
        if (resp.isSuccessful) {
            resp.data?.let {groupDetail->
                if (groupDetail.isNormalGroup()) {
                    EventLogger.logUiLaunch("打卡组-小组详情页", "纸条")
                    SignGroupDetailActivity.startWithInfo(requireActivity(),groupDetail)
                } else {
                    OfficialSignGroupDetailActivity.launch(requireActivity(), groupDetail)
                }
            }
            // Posted even when data is null, so the indicator is hidden whether or not a detail
            // screen opened.
            LiveDataBus.get().with("loading_showHide").postValue(false)
        } else when (resp.status) {
            60007 ->{
                // Only this branch leaves "loading_showHide" unposted here; every other path posts
                // false. When the loading state changes, keep it matched across all branches.
                if (resp.data?.campaignStatus == 0) {
                    // A missing id becomes -1, and a null or empty password counts as "no
                    // password".
                    requestAvailableSign(!resp.data?.password.isNullOrEmpty(),
                    (resp.data?.id ?: -1).toInt(), 0)
                } else {
                    resp.data?.let { it1 -> handleSignGroupOf(groupId, it1) }
                    LiveDataBus.get().with("loading_showHide").postValue(false)
                }
            }
            // Handled the same way as any other failure status: show the server message and hide
            // loading.
            60009,60008 -> {
                ToastHelper.showLongToast(resp.msg)
                LiveDataBus.get().with("loading_showHide").postValue(false)
            }
            else -> {
                ToastHelper.showLongToast(resp.msg)
                LiveDataBus.get().with("loading_showHide").postValue(false)
            }
        }
    }

    /**
     * Hides the loading indicator only when the caller showed it, so a failed background request
     * never hides an indicator it doesn't own.
     */
    private class HideLoadingExceptionHandler(private val showLoading:Boolean):
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            if(showLoading){
                LiveDataBus.get().with("loading_showHide").postValue(false)
            }
        }
    }

    private object HideLoadingAction:()->Unit {
        override fun invoke() {
            LiveDataBus.get().with("loading_showHide").postValue(false)
        }
    }

    private object ShowLoadingAction:()->Unit {
        override fun invoke() {
            LiveDataBus.get().with("loading_showHide").postValue(true)
        }
    }
    private class IncomingMessageObserver:Observer<Any>{
        override fun onChanged(t: Any?) {
            (t as? EMMessage)?.apply {
                // Stays -1 when the sender's IM id can't be mapped or parsed, because the
                // exception is swallowed and the sync still runs.
                var friendId = -1
                try {
                    friendId = FriendShipAndMasterManager.getUserIdFromImId(from).toInt()
                } catch (e: Exception) {
                }
                // On success the message is flagged as accepted and removed from its conversation,
                // and a "message_change" event is posted so observers can refresh.
                ChatFriendHelper.syncFriend(true,friendId, "") {
                    setAttribute("isAccept", true)
                    IMHandleManager.instance.chatManager.getConversation(from)
                            .removeMessage(msgId)
                    val evt = EaseEvent.create(
                        "message_change",
                        EaseEvent.TYPE.MESSAGE
                    )
                    LiveDataBus.get().with("message_change").postValue(evt)
                }
            }
        }
    }

    private class PartnerAgreeCallback(private val fragment: ChatFragment,
                                       private val partnerHelper: PartnerHelper,
                                       private val imId:String,
                                       private val msgId:String):Function1<AgreePartnerResp, Unit>{
        override fun invoke(agree: AgreePartnerResp) {
            // Loading is hidden and the request message removed whatever the check returns. The
            // detail screen opens only when checkSelf is true, code is 0 and a pairId exists.
            partnerHelper.selfStudyOrSleepCheck(fragment.requireActivity()){ checkSelf, code ->
            LiveDataBus.get().with("loading_showHide").postValue(false)
            IMHandleManager.instance.emClient.chatManager().getConversation(imId)
                    .removeMessage(msgId)
            val evt = EaseEvent.create(
                    "message_change",
                    EaseEvent.TYPE.MESSAGE)
            LiveDataBus.get().with("message_change").postValue(evt)
                if(checkSelf && code == 0){
                    agree.pairId?.also { pairId ->
                        EventLogger.setOwnerName("纸条")
                        PartnerDetailActivity.start(fragment.requireActivity(),pairId)
                    }
                }
            }
        }
    }
    /**
     * Each call returns a new PushHelper.
     */
    private object NewHelperSupplier:()-> PushHelper{
        override fun invoke() = PushHelper()
    }
}
