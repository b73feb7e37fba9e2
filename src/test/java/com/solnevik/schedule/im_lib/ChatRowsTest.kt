package com.solnevik.schedule.im_lib

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.GetConfigHelper
import app.dialog.FriendQaDialog
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.AppInitializer
import app.push.ChatFriendHelper
import app.push.InviteHandler
import app.push.UserManager
import com.dravevik.friend.FriendShipAndMasterManager
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImage
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.FriendshipSyncService
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.PhoneLoginActivity
import com.solnevik.schedule.activities.ScripChatActivity
import com.solnevik.schedule.activities.ScripConversationActivity
import com.solnevik.schedule.activities.ScripConversationNewFriendActivity
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.activities.chatPreview.EasePreviewActivity
import com.solnevik.schedule.activities.partner.PartnerDetailActivity
import com.solnevik.schedule.activities.lastToast
import com.solnevik.schedule.beans.req.InvitedInfoReq
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.PostStudyInfo
import com.solnevik.schedule.beans.resp.FriendConfigResp
import com.solnevik.schedule.beans.resp.User
import com.solnevik.schedule.fragments.ScripFriendFragment
import com.solnevik.schedule.im_lib.helper.ImUserRelationHelper
import com.solnevik.schedule.im_lib.helper.MessageSendHelper
import com.solnevik.schedule.im_lib.views.chat.ChatNotSupportMessageRow
import com.solnevik.schedule.im_lib.views.chat.EaseChatRowStudy
import com.solnevik.schedule.im_lib.views.chat.PartnerEmojiResponseChatRow
import com.solnevik.schedule.im_lib.views.chat.PartnerTodoCompleteChatRow
import com.solnevik.schedule.tap
import com.solnevik.schedule.waitFor
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.UUID

/** The app's own chat rows, as the IM set-up registers them, with two users on one backend. */
@RunWith(RobolectricTestRunner::class)
class ChatRowsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private val im = IMHandleManager.instance
    private val api get() = ApiManager.getApiService()
    private val app get() = RuntimeEnvironment.getApplication()

    /** The chats a test opened, closed after it: one left open would still take the chat's loading events. */
    private val opened = mutableListOf<ActivityController<ScripChatActivity>>()

    @After
    fun closeChats() = opened.forEach { it.close() }

    /**
     * The default EventBus hands MAIN events posted off the main thread (the friend sync's SyncFriendCompleteEvent) to
     * its Handler with one message, and sends no other while that one is due: one due as an earlier test ended went with
     * that test's main looper, and the bus would hand on no more. A message of ours lets it go on.
     */
    @Before
    fun wakeTheBus() {
        val poster = EventBus::class.java.getDeclaredField("mainThreadPoster").apply { isAccessible = true }
        (poster.get(EventBus.getDefault()) as Handler).sendEmptyMessage(0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun user(loginType: Int, openId: String) =
        runBlocking { api.createOrUpdateUser(LoginBody(loginType = loginType, openId = "$openId${UUID.randomUUID()}")) }.data!!

    /** Logs [user] in to the app and its IM account the way the chat screens' reconnect button does. */
    private fun logIn(user: User, on: FragmentActivity): String {
        im.logOut()
        UserManager.instance.saveUser(user)
        ChatFriendHelper.loginEaseToken(on)
        settle { im.eMClient.isLoggedIn }
        return im.eMClient.currentUser
    }

    /** The shown chat with [peerIm] (ScripChatActivity, as a conversation opens it) and its rows. */
    private fun chatWith(peerIm: String): Pair<ScripChatActivity, List<View>> {
        val chat = Robolectric.buildActivity(ScripChatActivity::class.java,
            Intent(app, ScripChatActivity::class.java).putExtra("conversationId", peerIm).putExtra("chatType", 1)).setup()
            .also { opened.add(it) }.get()
        val list = chat.findViewById<RecyclerView>(com.hyphenate.easeui.R.id.message_list)
        settle { list.childCount > 0 }
        return chat to (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun friendIds(of: User): List<Int?> {
        UserManager.instance.saveUser(of)
        return runBlocking { api.syncFriends() }.data!!.map { it.friendUserId }
    }

    /** [alice], signed in, opens [bob]'s page and taps 添加同学 in its menu by a finger; her page and IM id. */
    private fun addClassmateFromPage(alice: User, bob: User): Pair<UserInfoActivity, String> {
        UserManager.instance.saveUser(alice)
        AppInitializer.init2(app)
        val page = Robolectric.buildActivity(UserInfoActivity::class.java,
            Intent(app, UserInfoActivity::class.java).putExtra("userId", bob.id)).setup().get()
        GetConfigHelper(page).getSysConfig()
        settle { page.userInfo != null && AppPrefs.instance.sysConfig != null }
        val aliceIm = logIn(alice, page)
        page.findViewById<View>(R.id.more_image).tapLikeAFinger()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // the menu's frame
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_add_student).tapLikeAFinger()
        return page to aliceIm
    }

    /**
     * Alice's "add classmate" in the menu of Bob's page (UserInfoActivity) sends a request that shows in Bob's chat
     * with her as a row with an accept button; accepting makes each the other's friend on the backend.
     */
    @Test
    fun aFriendRequestFromAUsersPageIsAcceptedFromItsRowInTheChat() {
        val bob = user(1, "rows-bob-")
        val alice = user(10, "visitor:")
        val (page, aliceIm) = addClassmateFromPage(alice, bob)

        logIn(bob, page)
        // 纸条's 新的朋友 page lists her request; a finger on it opens her notes, where 接受 takes a finger too
        val newFriends = Robolectric.buildActivity(ScripConversationNewFriendActivity::class.java).setup().get()
        val requests = newFriends.findViewById<RecyclerView>(R.id.rv_conversation_list)
        settle { requests.childCount == 1 && requests.getChildAt(0).height > 0 }
        requests.getChildAt(0).tapLikeAFinger()
        assertEquals(aliceIm, shadowOf(newFriends).nextStartedActivity?.getStringExtra("conversationId"))
        val (_, rows) = chatWith(aliceIm)
        val request = rows.single { it.findViewById<View>(R.id.btn_accept) != null }
        assertEquals("接受", request.findViewById<TextView>(R.id.btn_accept).text.toString())
        request.findViewById<View>(R.id.btn_accept).tapLikeAFinger()
        // the backend holds the friendship before the app's answer replaces the request with the notice
        settle { im.chatManager.getConversation(aliceIm).allMessages.last().body is EMTextMessageBody }

        assertTrue(friendIds(bob).contains(alice.id))
        assertTrue(friendIds(alice).contains(bob.id))
        // the accept leaves Bob a notice in his chat with Alice, from her
        val notice = im.chatManager.getConversation(aliceIm).allMessages.last()
        assertEquals(aliceIm, notice.from)
        assertEquals("已通过了同学请求，现在可以开始聊天了", (notice.body as EMTextMessageBody).message)
    }

    /**
     * Alice's 添加同学 on Bob's page and his 接受 in the chat make them contacts (the backend tells the IM
     * server), so the app syncs each one's friends into the local store, through the service it starts, with no pull of
     * the contacts tab: Alice is then Bob's friend on his device, and Bob hers once she logs in again (her posts and his
     * show no 加同学).
     */
    @Test
    fun aContactAddedSyncsTheFriendsIntoTheLocalStore() {
        val bob = user(1, "sync-bob-")
        val alice = user(10, "visitor:")
        val (page, aliceIm) = addClassmateFromPage(alice, bob)
        val bobIm = logIn(bob, page)
        val (_, rows) = chatWith(aliceIm)
        rows.single { it.findViewById<View>(R.id.btn_accept) != null }.findViewById<View>(R.id.btn_accept).tapLikeAFinger()
        settle { friendIds(bob).contains(alice.id) }
        assertFalse(ImUserRelationHelper.instance.isFriend(aliceIm))

        val syncedAt = FriendShipAndMasterManager.lastSyncTime
        start.StartRun.runServices()
        // his sync ends by keeping its time (and marking the IM friends synced): one still ending after her store is
        // cleared would hand her sync his time, and it would skip their friendship
        settle {
            ImUserRelationHelper.instance.isFriend(aliceIm) && FriendShipAndMasterManager.lastSyncTime != syncedAt &&
                AppPrefs.instance.isHxSyncFlag
        }
        assertTrue(ImUserRelationHelper.instance.isFriend(aliceIm))

        // her own device: the app's log-in (LoginHelper.finishLogin) clears the friend store of another user's friends
        runBlocking { FriendShipAndMasterManager.clear(alice.id.toString()) }
        logIn(alice, page)
        start.StartRun.runServices()
        settle { ImUserRelationHelper.instance.isFriend(bobIm) }
        assertTrue(ImUserRelationHelper.instance.isFriend(bobIm))
    }

    /**
     * Alice has Bob's page open when he accepts her request in his chat; once the IM has told her (at her next
     * log-in) and her friends are synced, the open page reloads as a friend's (no 传纸条 button), and reloads back when
     * Bob ends the friendship (the call his 删除同学 makes; the IM tells her at once), with no reopen.
     */
    @Test
    fun anOpenUsersPageReloadsWhenTheFriendshipIsMadeAndEnded() {
        val bob = user(1, "page-bob-")
        val alice = user(10, "visitor:")
        val (page, aliceIm) = addClassmateFromPage(alice, bob)
        val paper = page.findViewById<View>(R.id.btn_paper)
        assertEquals(View.VISIBLE, paper.visibility)
        logIn(bob, page)
        chatWith(aliceIm).second.single { it.findViewById<View>(R.id.btn_accept) != null }
            .findViewById<View>(R.id.btn_accept).tapLikeAFinger()
        settle { friendIds(bob).contains(alice.id) }
        // the friend sync his IM's news starts is his device's: run after her log-in, it would be a second sync of her
        // friends, whose end her wait below can't tell from her own sync's
        settle { shadowOf(app).peekNextStartedService() != null }
        assertEquals(FriendshipSyncService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        logIn(alice, page)
        val syncedAt = FriendShipAndMasterManager.lastSyncTime
        start.StartRun.runServices()
        // her sync ends by keeping its time (and marking the IM friends synced): one still ending after he ends the
        // friendship would write him back into her store, and the page would reload as a friend's
        settle {
            paper.visibility != View.VISIBLE && FriendShipAndMasterManager.lastSyncTime != syncedAt &&
                AppPrefs.instance.isHxSyncFlag
        }
        assertEquals(View.GONE, paper.visibility)

        UserManager.instance.saveUser(bob)
        runBlocking { api.deleteFriendship(mapOf("friendId" to alice.id)) }
        UserManager.instance.saveUser(alice)
        settle { paper.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, paper.visibility)
    }

    /**
     * Bob set a question for classmate requests (the chat settings): Alice's 添加同学 on his page asks it
     * (FriendQaDialog) before anything is sent, and her answer is the request's text in Bob's chat.
     */
    @Test
    fun aRequestToAUserWithAQuestionAsksItFirstAndCarriesTheAnswer() {
        val bob = user(1, "rows-bob-")
        UserManager.instance.saveUser(bob)
        runBlocking { api.setFriendConfig(FriendConfigResp(mutableListOf("你在哪个学校？"))) }
        val alice = user(10, "visitor:")
        val (page, aliceIm) = addClassmateFromPage(alice, bob)
        settle { ShadowDialog.getLatestDialog() is FriendQaDialog }
        val ask = ShadowDialog.getLatestDialog()
        assertEquals("你在哪个学校？", ask.findViewById<TextView>(R.id.questionTv).text.toString())
        assertTrue(im.chatManager.getConversation("im_user_${bob.id}")?.allMessages.isNullOrEmpty())
        ask.findViewById<EditText>(R.id.answerEdt).setText("一中")
        ask.findViewById<View>(R.id.sendAnswerTv).tapLikeAFinger()

        logIn(bob, page)
        val (_, rows) = chatWith(aliceIm)
        assertTrue(texts(rows.single { it.findViewById<View>(R.id.btn_accept) != null }).any { it.contains("一中") })
    }

    /**
     * A visitor whose chat account is logged in logs in by phone (as from the study building's log-in gate): the
     * main screen that opens logs the phone user's chat account in, with that user's conversations.
     */
    @Test
    fun aVisitorWhoLogsInByPhoneGetsThePhoneUsersChat() {
        val phone = "137" + "${System.nanoTime()}".takeLast(8)
        val carol = runBlocking { api.createOrUpdateUser(LoginBody(loginType = 6, phone = phone)) }.data!!
        UserManager.instance.saveUser(carol)
        runBlocking { api.createStudentInfo(PostStudyInfo("2026-09-01", 1, 20, 3, 1, "School", 1, "Maths", "", 0, "1")) }
        val dave = user(1, "rows-dave-")
        val visitor = user(10, "visitor:")
        UserManager.instance.saveUser(visitor)
        AppInitializer.init2(app)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val daveIm = logIn(dave, host)
        im.chatManager.sendMessage(EMMessage.createTxtSendMessage("hello Carol", "im_user_${carol.id}"))
        logIn(visitor, host)

        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.phoneEdt).setText(phone)
        login.findViewById<EditText>(R.id.phoneVerificationEdt).setText("1234")
        login.findViewById<View>(R.id.sureBtn).performClick()
        settle { shadowOf(login).peekNextStartedActivity() != null }
        val next = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        settle { im.eMClient.currentUser == "im_user_${carol.id}" }
        assertEquals("im_user_${carol.id}", im.eMClient.currentUser)
        assertTrue(im.chatManager.allConversations.containsKey(daveIm))
    }

    /**
     * A partner's encouragement and completed-todo cards, a message of a kind this version doesn't know and a
     * picture show as their rows; the picture opens the preview on it, the encouragement's answer button goes
     * once answered, and the todo card's "encourage" opens the partnership.
     */
    @Test
    fun aPartnersCardsAnUnknownMessageAndAPictureShowAsTheirRows() {
        val alice = user(10, "visitor:")
        val bob = user(1, "rows-partner-")
        UserManager.instance.saveUser(alice)
        AppInitializer.init2(app)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val aliceIm = logIn(alice, host)
        val bobIm = logIn(bob, host)
        fun send(event: String) = im.chatManager.sendMessage(EMMessage.createSendMessage(EMMessage.Type.CUSTOM).apply {
            addBody(EMCustomMessageBody(event))
            to = aliceIm
        })
        val picture = File(app.cacheDir, "picture.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        send("""{"type":"partner_encourage","content":"Keep going!","icon":"${picture.toURI()}","id":7}""")
        send("""{"type":"partner_done_todo","content":"Finished: 30 words","id":"pair-9"}""")
        send("""{"type":"a_card_of_a_later_version"}""")
        val pictureMessage = EMMessage.createImageSendMessage(picture.path, false, aliceIm)
        im.chatManager.sendMessage(pictureMessage)

        logIn(alice, host)
        val (chat, rows) = chatWith(bobIm)
        val encourage = rows.filterIsInstance<PartnerEmojiResponseChatRow>().single()
        assertTrue(texts(encourage).any { it.contains("Keep going!") })
        val todo = rows.filterIsInstance<PartnerTodoCompleteChatRow>().single()
        assertTrue(texts(todo).contains("Finished: 30 words"))
        assertTrue(texts(rows.filterIsInstance<ChatNotSupportMessageRow>().single()).contains("不支持的消息类型，请升级新版"))

        rows.filterIsInstance<EaseChatRowImage>().single().findViewById<View>(com.hyphenate.easeui.R.id.bubble).performClick()
        val preview = shadowOf(chat).nextStartedActivity
        assertEquals(EasePreviewActivity::class.java.name, preview.component?.className)
        assertEquals(pictureMessage.msgId, preview.getStringExtra("messageId"))

        encourage.findViewById<View>(R.id.responseEncourageTv).performClick()
        val encouragement = im.chatManager.getConversation(bobIm).allMessages.first { it.type == EMMessage.Type.CUSTOM }
        // the backend has no encouragement 7 yet: the answer is refused and the card stays unanswered
        settle { lastToast() == "鼓励不存在" }
        assertTrue(encouragement.getBooleanAttribute("response", true))
        backend.StoreFixture.item(alice.id, "buddyEncourages", """{"id": 7, "userId": ${bob.id}, "type": 0, "isAnswer": 0}""")
        encourage.findViewById<View>(R.id.responseEncourageTv).performClick()
        settle { !encouragement.getBooleanAttribute("response", true) }
        assertFalse(encouragement.getBooleanAttribute("response", true))

        todo.findViewById<View>(R.id.responseEncourageTv).performClick()
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val partnership = shadowOf(app).nextStartedActivity
        assertEquals(PartnerDetailActivity::class.java.name, partnership.component?.className)
        assertEquals("pair-9", partnership.getStringExtra("pairId"))
    }

    /** A non-VIP (Alice) in her chat with Bob taps 邀请自习 in the extend menu: the chat and the dialog it shows. */
    private fun inviteDialog(): Pair<ScripChatActivity, android.app.Dialog> {
        val alice = user(10, "visitor:")
        val bob = user(1, "rows-invite-")
        backend.StoreFixture.user(bob.id, """{"friendConfig": {"onlyFriendChat": false}}""") // Bob takes notes from anyone
        UserManager.instance.saveUser(alice)
        AppInitializer.init2(app)
        logIn(alice, Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val chat = Robolectric.buildActivity(ScripChatActivity::class.java, Intent(app, ScripChatActivity::class.java)
            .putExtra("conversationId", "im_user_${bob.id}").putExtra("chatType", 1)).setup().also { opened.add(it) }.get()
        val more = chat.findViewById<View>(com.hyphenate.easeui.R.id.btn_more)
        waitFor { more.isEnabled }
        more.tap()
        fun item(v: View): View? = if (v is TextView && v.text.toString() == "邀请自习") v.parent as View
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { item(g.getChildAt(it)) } }
        waitFor { item(chat.window.decorView) != null } // the menu's frame
        item(chat.window.decorView)!!.tap()
        return chat to ShadowDialog.getLatestDialog()
    }

    /** A non-VIP's 邀请自习 in the chat's extend menu opens the invite dialog, which a tap beside its buttons closes. */
    @Test
    fun theChatsInviteDialogClosesOnATapBesideItsButtons() {
        val dialog = inviteDialog().second
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.cl_invite_root).tapLikeAFinger() // at its middle, beside the buttons
        assertFalse(dialog.isShowing)
    }

    /** In the chat's invite dialog, a non-VIP's 邀请好友 opens the VIP offer, reported from the chat page. */
    @Test
    fun theChatsInviteDialogsInviteAFriendOpensTheVipOffer() {
        AppPrefs.setSysConfigStr290("""{"vipUrl": "https://vip.example/?p=[PRIVILEGECODE]&m=[MODE]"}""")
        val (chat, dialog) = inviteDialog()
        dialog.findViewById<View>(R.id.messageImgWord).tap()
        val offer = shadowOf(chat).nextStartedActivity
        assertEquals(WebActivity::class.java.name, offer?.component?.className)
        assertTrue(offer.extras.toString(), offer.extras.toString().contains("p=selfStudy&m=聊天页面"))
    }

    /** The 纸条 page opens on its list with 小纸条 checked; a finger on 通讯录 checks it and shows the contacts instead. */
    @Test
    fun aFingerOnTheContactsTabChecksItAndShowsTheContacts() {
        UserManager.instance.saveUser(user(10, "visitor:"))
        val page = Robolectric.buildActivity(ScripConversationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val script = page.findViewById<RadioButton>(R.id.rb_script)
        val friend = page.findViewById<RadioButton>(R.id.rb_friend)
        assertEquals(listOf("通讯录", "小纸条"), listOf(friend.text.toString(), script.text.toString()))
        assertTrue(script.isChecked)

        friend.tapLikeAFinger()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(friend.isChecked)
        val shown = page.supportFragmentManager.fragments.filter { it.isAdded && !it.isHidden }
        assertEquals(listOf(ScripFriendFragment::class.java), shown.map { it.javaClass })
    }

    /**
     * A study invitation (sent as MessageSendHelper sends it, with the inviter's team-work code) tapped by a
     * user who isn't studying takes them to the inviter's room; tapped while they study, it is refused.
     */
    @Test
    fun aStudyInvitationTakesAUserNotStudyingToTheRoomAndIsRefusedWhileStudying() {
        backend.StoreFixture.config("""{"appName": "Schedule", "floors": [{"id": 1, "code": "B1", "name": "综合楼",
            "sort": 1, "rooms": [{"id": 101, "name": "1", "total": 2}]}]}""")
        val alice = user(1, "rows-inviter-")
        val bob = user(1, "rows-invitee-")
        UserManager.instance.saveUser(alice)
        AppInitializer.init2(app)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val aliceIm = logIn(alice, host)
        val text = runBlocking { api.teamWork(InvitedInfoReq(1, "Alice", 101)) }.data!!
        MessageSendHelper.sendInviteMsg("综合楼", "班牌：101", "im_user_${bob.id}", 1, 101, 0, "0",
            InviteHandler.getInstance().extractInviteCode(text))

        logIn(bob, host)
        val (chat, rows) = chatWith(aliceIm)
        rows.filterIsInstance<EaseChatRowStudy>().single().findViewById<View>(R.id.bubble).tap()
        settle { shadowOf(chat).peekNextStartedActivity() != null }
        val room = shadowOf(chat).nextStartedActivity
        assertEquals(StudyRoomActivity::class.java.name, room?.component?.className)
        assertEquals(101, room.getIntExtra("roomId", 0))

        runBlocking { api.startSelfStudyByMap(mapOf("content" to "Physics", "planSelfStudyTime" to 1500)) }
        val (again, rowsAgain) = chatWith(aliceIm)
        rowsAgain.filterIsInstance<EaseChatRowStudy>().single().findViewById<View>(R.id.bubble).tap()
        settle { lastToast() == "你已在自习中，请勿重复自习" }
        assertEquals("你已在自习中，请勿重复自习", lastToast())
        assertNull(shadowOf(again).nextStartedActivity)
    }
}
