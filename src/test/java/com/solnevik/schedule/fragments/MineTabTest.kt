package com.solnevik.schedule.fragments

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.push.UserManager
import backend.StoreFixture
import com.hyphenate.chat.EMClient
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.waitFor
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.ScripConversationActivity
import com.solnevik.schedule.activities.SystemMsgActivity
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.NickRequestBody
import com.solnevik.schedule.beans.req.ReportSpecialRoomReq
import com.solnevik.schedule.beans.resp.User
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf


/** The main screen's Mine tab (MineFragment) after a start: the chat log-in and what GetUser tells. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A signed-in visitor (no VIP) whose chat account isn't logged in yet (a new start), whom another user has
     * reported: the main screen logs the chat account in with GetEasemobToken's answer; the Mine tab then shows
     * GetUser's VIP state, the offer to open a VIP, and GetRed's system message on the notes dot.
     */
    @Test
    fun mineTabOfANonVipUserShowsTheVipOffer() {
        val user = reportedVisitor()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { EMClient.getInstance().currentUser != null }
        assertEquals("im_user_${user.id}", EMClient.getInstance().currentUser)
        main.findViewById<ViewGroup>(R.id.tabView).getChildAt(4).performClick()
        settle { main.findViewById<TextView>(R.id.btn_vip_button)?.text?.isNotEmpty() == true }
        assertEquals("立即开通", main.findViewById<TextView>(R.id.btn_vip_button).text.toString())
        assertTrue(main.findViewById<TextView>(R.id.tv_vip_text).text.startsWith("永久会员"))
        val dot = main.findViewById<TextView>(R.id.view_red_pot)
        settle { dot.text.toString() == "1" }
        assertEquals("1", dot.text.toString())
        assertEquals(View.VISIBLE, dot.visibility)
    }

    /**
     * The Mine card's credit, 学分任务 and diamond words lie off the VIP tag, the cat and the dress picture, and stand
     * apart from each other and the coin (text measured as drawn); a ten-character name stands apart from the VIP tag,
     * which stays clear of the credit cat.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMineCardsWordsLieOffItsPictures() {
        StoreFixture.config("""{"creditCat": {"collectPoolLimit": 10, "creditCollectTimes": 60, "overCollectCredit": 1, "dailyLimit": 100}}""")
        reportedVisitor()
        UserManager.instance.saveUser(runBlocking { ApiManager.getApiService().updateNickName(NickRequestBody("学习使我快乐每一天呀")) }.data!!)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewGroup>(R.id.tabView).getChildAt(4).fingerTap()
        waitFor { main.findViewById<View>(R.id.iv_vip_tag)?.isShown == true && main.findViewById<View>(R.id.fenroVioImg).isShown && main.findViewById<View>(R.id.tv_score).width > 0 && !main.window.decorView.isLayoutRequested }
        fun box(id: Int) = box(main.findViewById<View>(id))
        for (word in listOf(R.id.tv_score, R.id.tv_more, R.id.tv_diamond, R.id.coinImageWord)) {
            for (picture in listOf(R.id.iv_vip_tag, R.id.fenroVioImg, R.id.iv_user_pic, R.id.head_image)) {
                assertFalse("${main.resources.getResourceEntryName(word)} ${box(word)} lies over ${main.resources.getResourceEntryName(picture)} ${box(picture)}",
                    Rect.intersects(box(word), box(picture)))
            }
        }
        for (row in listOf(listOf(R.id.tv_score, R.id.tv_more, R.id.tv_diamond, R.id.coinImage), listOf(R.id.tv_nick, R.id.iv_vip_tag, R.id.fenroVioImg))) row.zipWithNext { a, b ->
            assertTrue("${main.resources.getResourceEntryName(b)} ${box(b)} touches ${main.resources.getResourceEntryName(a)} ${box(a)}",
                box(b).left > box(a).right)
        }
    }

    private fun box(v: View) = IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /** A signed-in visitor whom another user has reported (that many times), its chat account not logged in yet (a new start). */
    private fun reportedVisitor(reports: Int = 1): User {
        val api = ApiManager.getApiService()
        val user = runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}")) }.data!!
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}")) }.data!!)
        repeat(reports) { runBlocking { api.reportSpecial(ReportSpecialRoomReq(user.id, "USER_INFO", pictures = emptyList())) } }
        UserManager.instance.saveUser(user)
        EMClient.getInstance().logout(true)
        return user
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Mine's notes (纸条) list the system messages first, with GetRed's count of a report on the user (no chat
     * conversation holds them here); the row's tap opens the system messages, which show the reports, each row's words
     * inside its card and the two cards apart. Neither list shows its empty image beside its rows.
     */
    @Test
    fun aReportOnTheUserShowsOnTheSystemMessagesRow() {
        reportedVisitor(2)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { EMClient.getInstance().currentUser != null }
        main.findViewById<ViewGroup>(R.id.tabView).getChildAt(4).fingerTap()
        settle { main.findViewById<View>(R.id.tv_paper)?.isShown == true }
        main.findViewById<View>(R.id.tv_paper).fingerTap()
        val notes = Robolectric.buildActivity(ScripConversationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = notes.findViewById<RecyclerView>(R.id.rv_conversation_list)
        val unread = { list.getChildAt(0)?.findViewById<TextView>(R.id.tv_unread_count)?.text?.toString() }
        settle { unread() == "2" }
        assertEquals("2", unread())
        assertEquals("系统消息", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, (list.parent as View).findViewById<View>(R.id.iv_empty).visibility)

        list.getChildAt(0).fingerTap()
        val messages = Robolectric.buildActivity(SystemMsgActivity::class.java, shadowOf(notes).nextStartedActivity).setup().get()
        val rows = messages.findViewById<RecyclerView>(R.id.rv_msg_list)
        settle { rows.childCount > 1 }
        assertTrue(texts(rows.getChildAt(0)).any { it.startsWith("你的资料被举报") })
        val (title, content, time) = listOf(R.id.tv_title, R.id.tv_content, R.id.tv_time).map { rows.getChildAt(0).findViewById<TextView>(it) }
        assertEquals(1, title.lineCount)
        assertTrue("the content (${content.right}, ${content.bottom}) touches the time (${time.left}, ${time.top})", time.left >= content.right + 8 * content.resources.displayMetrics.density || time.top >= content.bottom)
        val cards = (0..1).map { box(rows.getChildAt(it).findViewById(R.id.cl_content)) }
        for (i in 0..1) for (id in listOf(R.id.tv_title, R.id.tv_content, R.id.tv_time)) {
            assertTrue("row $i's ${messages.resources.getResourceEntryName(id)} lies outside its card ${cards[i]}", cards[i].contains(box(rows.getChildAt(i).findViewById(id))))
        }
        assertTrue("the cards ${cards[0]} and ${cards[1]} touch", cards[1].top > cards[0].bottom)
        assertEquals(View.GONE, messages.findViewById<View>(R.id.iv_empty).visibility)
    }
}
