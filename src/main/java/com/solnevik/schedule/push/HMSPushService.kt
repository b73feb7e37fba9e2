/*
 * Handles Huawei push callbacks. Each new, non-empty push token is forwarded to the chat SDK's
 * server on an IO thread.
 */
package com.solnevik.schedule.push

import com.hyphenate.chat.EMClient
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HMSPushService : HmsMessageService() {

    /**
     * Incoming messages only go to the base implementation.
     */
    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        // A null or empty token is dropped without being sent.
        if (token.isNullOrEmpty()) return
        // `GlobalScope` keeps the upload independent of the service's lifetime. Any exception is
        // printed and the token is not resent.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                EMClient.getInstance().sendHMSPushTokenToServer(token)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
