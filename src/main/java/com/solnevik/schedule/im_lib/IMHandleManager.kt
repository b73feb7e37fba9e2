package com.solnevik.schedule.im_lib

import android.app.Application
import app.AbsFriendDataSourceCallBack
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMChatManager
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMContactManager
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.model.EaseNotifier
import com.hyphenate.easeui.provider.EaseSettingsProvider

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
