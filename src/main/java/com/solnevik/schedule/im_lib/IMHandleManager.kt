package com.solnevik.schedule.im_lib

import android.app.Application
import app.AbsFriendDataSourceCallBack
import com.alibaba.fastjson.JSONObject
import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.event.SyncFriendCompleteEvent
import com.hyphenate.EMCallBack
import com.hyphenate.EMContactListener
import com.hyphenate.chat.EMChatManager
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMContactManager
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.delegate.EaseExpressionAdapterDelegate
import com.hyphenate.easeui.delegate.EaseFileAdapterDelegate
import com.hyphenate.easeui.delegate.EaseImageAdapterDelegate
import com.hyphenate.easeui.delegate.EaseLocationAdapterDelegate
import com.hyphenate.easeui.delegate.EaseVideoAdapterDelegate
import com.hyphenate.easeui.delegate.EaseVoiceAdapterDelegate
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager
import com.hyphenate.easeui.model.EaseEvent
import com.hyphenate.easeui.model.EaseNotifier
import com.hyphenate.easeui.provider.EaseSettingsProvider
import com.solnevik.schedule.im_lib.binder.ChatNotificationAdapterDelegate
import com.solnevik.schedule.im_lib.binder.EaseBuddyRequestDelegate
import com.solnevik.schedule.im_lib.binder.EaseFriendRequestDelegate
import com.solnevik.schedule.im_lib.binder.EaseGroupAdapterDelegate
import com.solnevik.schedule.im_lib.binder.EasePartnerEmojiDelegate
import com.solnevik.schedule.im_lib.binder.EasePartnerEmojiResponseDelegate
import com.solnevik.schedule.im_lib.binder.EasePartnerGiftDelegate
import com.solnevik.schedule.im_lib.binder.EasePartnerTodoCompleteDelegate
import com.solnevik.schedule.im_lib.binder.EaseSpecialRoomAdapterDelegate
import com.solnevik.schedule.im_lib.binder.EaseStudyAdapterDelegate
import com.solnevik.schedule.im_lib.binder.EaseTextAdapterCustomDelegate
import com.solnevik.schedule.im_lib.binder.EaseWebLinkDelegate
import com.solnevik.schedule.im_lib.binder.NotSupportChatDelegate
import com.solnevik.schedule.im_lib.binder.PackageDetailDelegate
import com.solnevik.schedule.im_lib.binder.TapMsgAdapterDelegate
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.user.ImUserProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l.u0.e.m.chat.FriendUpdateListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The app's way into the IM SDK (Easemob) and its UI kit: start-up after the privacy consent,
 * login with the server's IM token, logout, and the SDK's managers.
 */
class IMHandleManager private constructor() {

    companion object {
        @get:JvmName("instance")
        val instance: IMHandleManager by lazy { IMHandleManager() }

        @JvmStatic
        fun getInstance(): IMHandleManager = instance
    }

    lateinit var application: Application
        private set
    private var dataSourceCallBack: AbsFriendDataSourceCallBack? = null

    /** The client under the names its callers use. */
    @get:JvmName("emClient")
    val emClient: EMClient get() = EMClient.getInstance()
    @get:JvmName("eMClient")
    val eMClient: EMClient get() = emClient
    fun getEMClient(): EMClient = emClient

    @get:JvmName("chatManager")
    val chatManager: EMChatManager get() = emClient.chatManager()
    fun getChatManager(): EMChatManager = chatManager

    val contactManager: EMContactManager get() = emClient.contactManager()

    val isLoggedIn: Boolean get() = emClient.isLoggedIn

    /** The IM settings the chat screen reads. */
    val model = Model()

    /** Messages load from the local store unless roaming (fetching the server's history) is on. */
    class Model {
        val isMsgRoaming: Boolean = false
    }

    fun initImSDK(
        app: Application,
        notificationInfoProvider: EaseNotifier.EaseNotificationInfoProvider,
        settingsProvider: EaseSettingsProvider
    ) {
        application = app
        EaseIM.getInstance().init(app, EMOptions())
        EaseIM.getInstance().setSettingsProvider(settingsProvider)
        EaseIM.getInstance().notifier.setNotificationInfoProvider(notificationInfoProvider)
        EaseIM.getInstance().setUserProvider { ImUserProvider.getLocalEaseUser(it) }
        // a contact added or deleted brings the local friend store in line with the server
        contactManager.setContactListener(FriendUpdateListener())
        contactManager.setContactListener(contactEvents)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        registerMessageTypes()
    }

    /** The contacts the IM reported added, told to the screens once the friend sync FriendUpdateListener starts is done. */
    private val added = LinkedHashSet<String>()

    /**
     * Tells the screens that show a friendship ("contact_add", "contact_delete", the message the contact's IM id) once the
     * local friend store they read has the change: an added contact after the sync, a deleted one after its removal.
     */
    private val contactEvents = object : EMContactListener {
        override fun onContactAdded(username: String?) {
            synchronized(added) { added.add(username.orEmpty()) }
        }

        override fun onContactDeleted(username: String?) {
            GlobalScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    FriendShipAndMasterManager.deleteFriend(FriendShipAndMasterManager.getUserIdFromImId(username.orEmpty()))
                }
                contactEvent("contact_delete", username)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendsSynced(event: SyncFriendCompleteEvent) {
        synchronized(added) { added.toList().also { added.clear() } }.forEach { contactEvent("contact_add", it) }
    }

    private fun contactEvent(name: String, imId: String?) {
        LiveDataBus.get().with(name).value = EaseEvent.create(name, EaseEvent.TYPE.CONTACT, imId)
    }

    /**
     * The chat rows, first match first: the kit's media rows, the app's cards and text rows; what no row
     * takes shows the not-supported row.
     */
    private fun registerMessageTypes() {
        EaseMessageTypeSetManager.getInstance()
            .addMessageType(EaseExpressionAdapterDelegate::class.java)
            .addMessageType(EaseFileAdapterDelegate::class.java)
            .addMessageType(EaseImageAdapterDelegate::class.java)
            .addMessageType(EaseLocationAdapterDelegate::class.java)
            .addMessageType(EaseVideoAdapterDelegate::class.java)
            .addMessageType(EaseVoiceAdapterDelegate::class.java)
            .addMessageType(EaseFriendRequestDelegate::class.java)
            .addMessageType(EaseBuddyRequestDelegate::class.java)
            .addMessageType(EasePartnerGiftDelegate::class.java)
            .addMessageType(EasePartnerEmojiDelegate::class.java)
            .addMessageType(EasePartnerEmojiResponseDelegate::class.java)
            .addMessageType(EasePartnerTodoCompleteDelegate::class.java)
            .addMessageType(EaseStudyAdapterDelegate::class.java)
            .addMessageType(EaseGroupAdapterDelegate::class.java)
            .addMessageType(EaseSpecialRoomAdapterDelegate::class.java)
            .addMessageType(EaseWebLinkDelegate::class.java)
            .addMessageType(PackageDetailDelegate::class.java)
            .addMessageType(TapMsgAdapterDelegate::class.java)
            .addMessageType(ChatNotificationAdapterDelegate::class.java)
            .addMessageType(EaseTextAdapterCustomDelegate::class.java)
            .setDefaultMessageType(NotSupportChatDelegate::class.java)
    }

    /** A partner's encouragement answered from its card (the chat screen sends the answer). */
    fun responseEncourage(id: Int?, msgId: String) {
        LiveDataBus.get().with("response_encourage").postValue(JSONObject().apply {
            put("id", id)
            put("msgId", msgId)
        })
    }

    /** "Encourage" on a partner's completed todo card opens the partnership (the chat screen does it). */
    fun toEncourageTodoComplete(planId: String) {
        LiveDataBus.get().with("response_encourage_todo_complete").postValue(JSONObject().apply { put("id", planId) })
    }

    fun setDataSourceCallBack(callBack: AbsFriendDataSourceCallBack) {
        dataSourceCallBack = callBack
    }

    /** onResult(success, error message) comes on the SDK's thread. */
    fun loginWithToken(nickName: String, username: String, token: String, onResult: (Boolean, String?) -> Unit) {
        emClient.loginWithToken(username, token, object : EMCallBack {
            override fun onSuccess() {
                onResult(true, null)
            }

            override fun onError(code: Int, error: String?) {
                onResult(false, error)
            }
        })
    }

    /** 0 once logged out (the device's push token is unbound too). */
    fun logOut(): Int {
        emClient.logout(true)
        return if (emClient.isLoggedIn) -1 else 0
    }
}
