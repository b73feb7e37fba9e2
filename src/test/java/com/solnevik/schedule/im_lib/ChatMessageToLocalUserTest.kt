package com.solnevik.schedule.im_lib

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.AppInitializer
import app.push.ChatFriendHelper
import app.push.UserManager
import com.hyphenate.chat.EMTextMessageBody
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.ScripChatActivity
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.resp.FriendConfigResp
import com.solnevik.schedule.beans.resp.User
import com.solnevik.schedule.im_lib.helper.ConversationHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A chat message sent to another user shows in that user's conversation. */
@RunWith(RobolectricTestRunner::class)
class ChatMessageToLocalUserTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private val im = IMHandleManager.instance

    /** Runs the main looper until [done] holds; the app's requests finish on Dispatchers.IO. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs [user] in to the app's IM account the way the chat screens' reconnect button does. */
    private fun logInToIm(user: User, on: FragmentActivity) {
        im.logOut()
        UserManager.instance.saveUser(user)
        ChatFriendHelper.loginEaseToken(on)
        settle { im.eMClient.isLoggedIn }
    }

    /** [userId]'s page, as UserInfoActivity.startForOther opens it, once its profile has loaded. */
    private fun pageOf(userId: Int): UserInfoActivity {
        // The user agreed to the privacy terms: the SDKs (the IM kit among them) start as the splash's dialog starts them.
        AppInitializer.init2(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), UserInfoActivity::class.java).putExtra("userId", userId)
        val page = Robolectric.buildActivity(UserInfoActivity::class.java, intent).setup().get()
        settle { page.userInfo != null }
        return page
    }

    /** A user who keeps the chat to friends (the default) can't be written to from their page. */
    @Test
    fun noChatOpensWithSomeoneWhoChatsOnlyWithFriends() {
        val api = ApiManager.getApiService()
        val carol = runBlocking { api.createOrUpdateUser(LoginBody(loginType = 1, openId = "chat-test-carol")) }.data!!
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10)) }.data!!)
        val page = pageOf(carol.id)
        page.findViewById<View>(R.id.btn_paper).performClick()
        settle { AppPrefs.instance.sysConfig != null }
        assertNull(shadowOf(page).nextStartedActivity)
    }

    /**
     * The chat button on Bob's page (UserInfoActivity) opens ScripChatActivity for his IM id; a text typed into
     * its input and sent shows, unread, in Bob's conversation with the sender.
     */
    @Test
    fun textTypedInTheChatShowsInTheReceiversConversation() {
        val api = ApiManager.getApiService()
        val bob = runBlocking { api.createOrUpdateUser(LoginBody(loginType = 1, openId = "chat-test-bob")) }.data!!
        UserManager.instance.saveUser(bob)
        runBlocking { api.setFriendConfig(FriendConfigResp(null, onlyFriendChat = false)) }
        val alice = runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(alice)

        val page = pageOf(bob.id)
        logInToIm(alice, page)
        val aliceIm = im.eMClient.currentUser
        page.findViewById<View>(R.id.btn_paper).performClick()
        settle { shadowOf(page).peekNextStartedActivity() != null }
        val shown = Robolectric.buildActivity(ScripChatActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        val chat = shown.get()
        chat.findViewById<EditText>(R.id.et_sendmessage).setText("See you at the library")
        chat.findViewById<View>(R.id.btn_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        logInToIm(bob, chat)
        val fromAlice = ConversationHelper.instance.getAllConversation()[aliceIm]!!
        assertEquals("See you at the library", (fromAlice.lastMessage.body as EMTextMessageBody).message)
        assertEquals(1, fromAlice.unreadMsgCount)
        shown.close() // closed, so it takes no later test's chat loading events
    }
}
