package com.solnevik.schedule.im_lib

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.model.EaseNotifier
import com.hyphenate.easeui.modules.chat.EaseChatFragment
import com.solnevik.schedule.R
import com.solnevik.schedule.im_lib.helper.ConversationHelper
import com.hyphenate.easeui.provider.EaseSettingsProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 5's check: a chat message sent to a local user shows in that user's conversation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatMessageToLocalUserTest {

    private val im = IMHandleManager.instance

    @Test
    fun textTypedInTheChatShowsInTheReceiversConversation() {
        val noNotices = object : EaseNotifier.EaseNotificationInfoProvider {
            override fun getDisplayedText(message: EMMessage?) = ""
            override fun getLatestText(message: EMMessage?, fromUsersNum: Int, messageNum: Int, requestPartnerNum: Int) = ""
            override fun getTitle(message: EMMessage?) = ""
            override fun getSmallIcon(message: EMMessage?) = 0
            override fun getLaunchIntent(message: EMMessage?): Intent? = null
        }
        // AppInitializer hands in the app's providers; here nothing is shown or played.
        val quiet = object : EaseSettingsProvider {
            override fun isMsgNotifyAllowed(message: EMMessage?) = false
            override fun isMsgSoundAllowed(message: EMMessage?) = false
            override fun isMsgVibrateAllowed(message: EMMessage?) = false
            override fun isSpeakerOpened() = false
        }
        im.initImSDK(RuntimeEnvironment.getApplication(), noNotices, quiet)
        im.loginWithToken("Alice", "alice", "token") { _, _ -> }

        // ChatFragment's base with the arguments ScripChatActivity gives it (ChatFragment and the activity wait on App and NiceActivity).
        val chat = EaseChatFragment().apply {
            arguments = Bundle().apply {
                putString("conversationId", "bob")
                putInt("chatType", 1)
                putString("history_msg_id", "")
                putBoolean("isRoaming", im.model.isMsgRoaming)
            }
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        controller.get().findViewById<EditText>(R.id.et_sendmessage).setText("See you at the library")
        controller.get().findViewById<android.view.View>(R.id.btn_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, im.logOut())
        im.loginWithToken("Bob", "bob", "token") { _, _ -> }
        val fromAlice = ConversationHelper.instance.getAllConversation()["alice"]!!
        assertEquals("See you at the library", (fromAlice.lastMessage.body as EMTextMessageBody).message)
        assertEquals(1, fromAlice.unreadMsgCount)
    }
}
