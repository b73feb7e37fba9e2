package com.solnevik.schedule.fragments.partner

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.partner.PartnerMorePanelDialog
import app.push.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.PartnerStatisticActivity
import com.solnevik.schedule.activities.partner.PartnerFeedsActivity
import com.solnevik.schedule.activities.partner.PartnerSquareActivity
import com.solnevik.schedule.activities.partner.PartnerSearchActivity
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.TodoPostReq
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.File
import java.util.UUID
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen's partner tab (StudyPartnerFragment with MyPartnerFragment) on a partner the backend holds. */
@RunWith(RobolectricTestRunner::class)
class PartnerTabTest {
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

    /** A finger's tap, as the start's click: a touch down and up at the view's centre, through its window. */

    /**
     * Ann asked Bob to pair and Bob agreed. Bob's partner tab loads its list when first shown and lists Ann; its
     * statistics icon opens PartnerStatisticActivity, its moments preview the partners' moments and its more icon
     * the panel with Bob's one partner, whose search button opens the search. The moments show their empty image, sized,
     * while Ann has posted none; once she has and Bob pulls the list, her moment is listed with no empty view beside it.
     */
    @Test
    fun partnerTabListsThePartnerAndOpensItsScreens() {
        val api = ApiManager.getApiService()
        val run = UUID.randomUUID()
        val ann = runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:a$run", nickName = "Ann")) }.data!!
        val bob = runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:b$run", nickName = "Bob")) }.data!!
        UserManager.instance.saveUser(ann)
        runBlocking { api.applyBuddy(mapOf("id" to bob.id)) }
        UserManager.instance.saveUser(bob)
        runBlocking { api.confirmBuddy(mapOf("id" to api.getBuddyApplies(1, 20).data!!.single().id!!)) }

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("viewPagerPos", 3)).setup().get()
        settle { main.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 1 }
        val list = main.findViewById<RecyclerView>(R.id.list)
        assertEquals(1, list.adapter!!.itemCount)
        // The rows' views wait for the list's layout manager (the layout's part): the list holds Ann.
        assertEquals("Ann", ((list.adapter as MultiTypeAdapter).items.single() as Buddy).nickname)

        main.findViewById<View>(R.id.statisticImg).performClick()
        assertEquals(PartnerStatisticActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.partnerBg).fingerTap()
        val moments = shadowOf(main).nextStartedActivity
        assertEquals(PartnerFeedsActivity::class.java.name, moments.component!!.className)
        main.findViewById<View>(R.id.partnerMoreImg).performClick()
        val panel = ShadowDialog.getLatestDialog()
        assertTrue(panel is PartnerMorePanelDialog && panel.isShowing)
        assertTrue(panel.findViewById<TextView>(R.id.partnerNumberTv).text.startsWith("1"))
        // The panel's window holds its content: a finger's tap on its search button opens the search.
        shadowOf(Looper.getMainLooper()).idle()
        panel.findViewById<View>(R.id.findBg).tapLikeAFinger()
        assertEquals(PartnerSearchActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)

        val feeds = Robolectric.buildActivity(PartnerFeedsActivity::class.java, moments).setup()
        val empty = { listOf(R.id.emptyImage, R.id.emptyText).map { feeds.get().findViewById<View>(it) } }
        settle { empty()[0].isShown && empty()[0].width > 0 }
        assertTrue("no moments: the empty image shows, sized", empty().all { it.isShown && it.width > 0 && it.height > 0 })
        UserManager.instance.saveUser(ann)
        runBlocking { api.postBuddyMoment(TodoPostReq("Read chapter 3", 0, null, 0)) }
        UserManager.instance.saveUser(bob)
        // a pull is refused until the first load's finish animation has run on the app's clock
        val listed = { feeds.get().findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount > 0 }
        val end = System.currentTimeMillis() + 10_000
        while (!listed() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            feeds.get().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            repeat(25) { if (!listed()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        }
        assertTrue(feeds.get().findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount > 0)
        assertTrue("the empty views lie beside Ann's moment", empty().none { it.isShown })
        feeds.close()
    }

    /** Ann likes Bob's partner card: Bob's partner tab shows one unread interaction. */
    @Test
    fun theTabShowsTheUnreadCount() {
        val api = ApiManager.getApiService()
        val run = UUID.randomUUID()
        val bob = runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:b$run", nickName = "Bob")) }.data!!
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:a$run")) }.data!!)
        runBlocking { api.praiseBuddy(mapOf("" to bob.id!!)) }
        UserManager.instance.saveUser(bob)

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("viewPagerPos", 3)).setup().get()
        val unread = { main.findViewById<TextView>(R.id.unreadTv) }
        settle { unread()?.isShown == true }
        assertEquals("1", unread().text.toString())
    }

    /**
     * The tab's entries, 关于结伴, 广场, the banner and the moments card with its message, each lie on their own
     * spot once laid out, and a finger on 广场 opens the square.
     */
    @Test
    fun theTabsEntriesLieApart() {
        val api = ApiManager.getApiService()
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}")) }.data!!)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("viewPagerPos", 3)).setup().get()
        val message = { main.findViewById<TextView>(R.id.partnerMessageValueTv) }
        settle { message()?.text?.isNotEmpty() == true && message().width > 0 }
        fun box(id: Int) = main.findViewById<View>(id).takeIf { it.isShown }?.let { v ->
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
        }
        val about = box(R.id.aboutPartnerTv)!!
        val square = box(R.id.addTv)!!
        val card = box(R.id.partnerBg)!!
        val text = box(R.id.partnerMessageValueTv)!!
        val entries = listOfNotNull(about, square, card, box(R.id.bannerImg), box(R.id.chartBg))
        entries.forEach { assertFalse("$it has no size", it.isEmpty) }
        for (a in entries) for (b in entries) if (a !== b) assertFalse("$a overlaps $b", Rect.intersects(a, b))
        assertTrue("the message $text lies on its card $card", card.contains(text) && !text.isEmpty)
        main.findViewById<View>(R.id.addTv).fingerTap()
        assertEquals(PartnerSquareActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** The operator's square ad (config appAdverts, position pairSquare; a picture on the object host) shows on 广场; a finger on it opens its page. */
    @Test
    fun theSquareShowsItsAdAndATapOpensItsPage() {
        val api = ApiManager.getApiService()
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 5, phone = "13700000096")) }.data!!)
        val picture = File(System.getProperty("java.io.tmpdir"), "schedule-server/cos/ads/square.png").apply { parentFile.mkdirs() }
        ImageIO.write(java.awt.image.BufferedImage(300, 100, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture)
        backend.StoreFixture.config("""{"appAdverts": [{"id": 2, "position": "pairSquare",
            "image": "${System.getProperty("schedule.baseUrl")}cos/ads/square.png", "h5": "https://example.org/square"}]}""")
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("viewPagerPos", 3)).setup().get()
            settle { main.findViewById<View>(R.id.addTv)?.isShown == true }
            main.findViewById<View>(R.id.addTv).fingerTap()
            val square = Robolectric.buildActivity(PartnerSquareActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            val ad = square.findViewById<View>(R.id.bannerImg)
            settle { ad.isShown && ad.height > 0 }
            ad.tapLikeAFinger()
            assertEquals(WebActivity::class.java.name, shadowOf(square).nextStartedActivity?.component?.className)
        } finally {
            backend.StoreFixture.config("""{"appAdverts": null}""")
        }
    }
}
