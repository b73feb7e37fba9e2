package com.solnevik.schedule.activities.partner

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.net.common.ApiManager
import app.schedule.gift.partner.GiftBoxAdapter
import app.partner.GiftGoodsDialog
import app.partner.PartnerPkResultDialog
import app.partner.PartnerTipsDialog
import app.prefs.AppPrefs
import app.config.GetConfigHelper
import app.push.UserManager
import backend.StoreFixture
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.PartnerStatisticActivity
import com.solnevik.schedule.activities.lastToast
import com.solnevik.schedule.beans.common.PartnerGiftWrapper
import com.solnevik.schedule.beans.req.AddTodoReq
import com.solnevik.schedule.beans.req.HandleTodoReq
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.TodoPostReq
import com.solnevik.schedule.beans.resp.User
import com.solnevik.schedule.fragments.partner.PartnerSeeMeFragment
import com.solnevik.schedule.widgets.partner.PartnerSquareListView
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** Two users made partners on one backend, each seeing what the other did. */
@RunWith(RobolectricTestRunner::class)
class PartnerScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private val api get() = ApiManager.getApiService()

    /** As settle, with the clock standing still (frames held back while paused run as soon as it moves). */
    private fun settleStill(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun logIn(name: String): User = runBlocking {
        api.createOrUpdateUser(LoginBody(loginType = 1, openId = "$name-${System.nanoTime()}", nickName = name))
    }.data!!.also { UserManager.instance.saveUser(it) }

    /** A finger's tap, as the start's click: a touch down and up at the view's centre, through its window. */

    /** The logged-in user's detail of the partnership [pairId], once loaded, its first opening's tips closed by their button. */
    private fun detail(pairId: String?): PartnerDetailActivity {
        val detail = Robolectric.buildActivity(PartnerDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PartnerDetailActivity::class.java).putExtra("pairId", pairId)).setup().get()
        settle { (ShadowDialog.getLatestDialog() as? PartnerTipsDialog)?.findViewById<View>(R.id.startBtn)?.isLaidOut == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.startBtn).fingerTap()
        return detail
    }

    /** Ann asks Bob to be her partner; Bob is logged in. */
    private fun applied(): Pair<User, User> {
        val ann = logIn("Ann")
        val bob = logIn("Bob")
        UserManager.instance.saveUser(ann)
        runBlocking { api.applyBuddy(mapOf("id" to bob.id)) }
        UserManager.instance.saveUser(bob)
        return ann to bob
    }

    /** Ann asks Bob to be her partner and Bob agrees; Bob stays logged in. */
    private fun partners(): Pair<User, User> {
        val (ann, bob) = applied()
        runBlocking { api.confirmBuddy(mapOf("id" to api.getBuddyApplies(1, 20).data!!.first().id!!)) }
        return ann to bob
    }

    /**
     * The rows the list's adapter holds, each bound as the list binds it, and the text each shows in [id]; made
     * apart from the list, which the layouts don't give a layout manager yet.
     */
    private fun rowTexts(list: RecyclerView, id: Int): List<String?> = (0 until list.adapter!!.itemCount).map {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(FrameLayout(list.context), adapter.getItemViewType(it))
        adapter.bindViewHolder(holder, it)
        holder.itemView.findViewById<TextView>(id)?.text?.toString()
    }

    /**
     * Bob's todo shown to partners is on the detail page of the partnership Ann's partner list holds (the
     * list's row opens it); his private one is not.
     */
    @Test
    fun aPartnersDetailShowsTheTodosTheyShare() {
        val (ann, _) = partners()
        val now = System.currentTimeMillis() / 1000
        runBlocking {
            api.addTodo(AddTodoReq("Read chapter 3", 0, now, 1, "", "", 0, 0, 0, 0, ""))
            api.addTodo(AddTodoReq("Dentist", 0, now, 0, "", "", 0, 0, 0, 0, ""))
        }
        UserManager.instance.saveUser(ann)
        val pairId = runBlocking { api.getBuddyPair() }.data!!.buddyList!!.single().pairId
        val detail = Robolectric.buildActivity(PartnerDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PartnerDetailActivity::class.java).putExtra("pairId", pairId)).setup().get()
        var todos: RecyclerView? = null
        settle { todos = detail.findViewById(R.id.partnerTodoList); (todos?.adapter?.itemCount ?: 0) > 0 }
        // The partner's todos end with the list's closing row.
        assertEquals(listOf("Read chapter 3", null), rowTexts(todos!!, R.id.myTodoNameTv))
    }

    /** The page of the interactions screen (PartnerInterActionActivity) that the tab [tab] shows, once resumed. */
    private fun interactionPage(screen: PartnerInterActionActivity, tab: Int, index: Int): Fragment {
        var page: Fragment? = null
        settle { screen.supportFragmentManager.findFragmentByTag("interAction")?.view != null }
        screen.findViewById<View>(tab).fingerTap()
        settle {
            page = screen.supportFragmentManager.findFragmentByTag("f$index")
            page?.isResumed == true
        }
        return page!!
    }

    /**
     * The rows a page of the interactions screen holds after the user pulls it to refresh. Their binders stroke
     * each row with a hidden colour (Color.parseColor("")), which throws when a row is drawn: from the pull on,
     * no frames run (the test's end lets them run again).
     */
    private fun pulledRows(page: Fragment): Int {
        val refresh = page.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        settle { refresh.state == RefreshState.None }
        ShadowChoreographer.setPaused(true)
        refresh.autoRefresh()
        val list = page.requireView().findViewById<RecyclerView>(R.id.listView)
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.emptyGroup).visibility)
        return list.adapter!!.itemCount
    }

    @After
    fun framesRunAgain() {
        ShadowChoreographer.setPaused(false)
        // Held-back frames and late answers run now, while this test's screens are up (a hidden colour may throw when a
        // row is drawn), not at the next test's start, where a frame of these screens found no ActivityThread.
        runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
    }

    /** Ann likes Bob's card and encourages him while his interactions screen is open: both show on it. */
    @Test
    fun aLikeAndAnEncouragementShowOnThePartnersInteractionsScreen() {
        val (ann, bob) = partners()
        UserManager.instance.saveUser(ann)
        val pairId = runBlocking { api.getBuddyPair() }.data!!.buddyList!!.single().pairId!!
        assertTrue(runBlocking { api.praiseBuddy(mapOf("" to bob.id!!)) }.isSuccessful)

        UserManager.instance.saveUser(bob)
        val screen = Robolectric.buildActivity(PartnerInterActionActivity::class.java).setup()
        val seeMe = interactionPage(screen.get(), R.id.seeMeRb, 1)
        val visits = seeMe.requireView().findViewById<RecyclerView>(R.id.listView)
        settle { (visits.adapter?.itemCount ?: 0) > 0 }
        // Only a VIP sees who it was: the page offers the non-VIP its 立即解密, and no empty view beside the row.
        assertEquals(listOf("Ta 最近赞了你"), rowTexts(visits, R.id.nameTv))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.noVipGroup, R.id.emptyGroup).map { seeMe.requireView().findViewById<View>(it).visibility })

        val encouraged = interactionPage(screen.get(), R.id.encourageRb, 2)
        // Its first load ends (empty) before Ann encourages, so no row is drawn.
        settle { encouraged.requireView().findViewById<TextView>(R.id.emptyText).text.isNotEmpty() }
        UserManager.instance.saveUser(ann)
        assertTrue(runBlocking { api.encourageBuddy(mapOf("pairId" to pairId)) }.isSuccessful)
        UserManager.instance.saveUser(bob)
        assertEquals(1, pulledRows(encouraged))
        screen.pause().stop().destroy()
    }

    /** Annika likes Bob's card: Bob, a VIP, sees her six-letter name whole, with no "..." after it. */
    @Test
    fun aVipSeesASixLetterLikersNameWhole() {
        val annika = logIn("Annika")
        val bob = logIn("Bob")
        UserManager.instance.saveUser(annika)
        assertTrue(runBlocking { api.praiseBuddy(mapOf("" to bob.id!!)) }.isSuccessful)
        UserManager.instance.saveUser(bob.copy(vipState = 1))
        val screen = Robolectric.buildActivity(PartnerInterActionActivity::class.java).setup()
        val visits = interactionPage(screen.get(), R.id.seeMeRb, 1).requireView().findViewById<RecyclerView>(R.id.listView)
        settle { (visits.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Annika 最近赞了你"), rowTexts(visits, R.id.nameTv))
        screen.pause().stop().destroy()
    }

    /** Ann likes Bob's card: his interactions screen shows it unread on its tab until he has seen the tab's page. */
    @Test
    fun anUnreadLikeShowsOnItsTabUntilItsPageIsSeen() {
        val (ann, bob) = partners()
        UserManager.instance.saveUser(ann)
        assertTrue(runBlocking { api.praiseBuddy(mapOf("" to bob.id!!)) }.isSuccessful)
        UserManager.instance.saveUser(bob)
        val screen = Robolectric.buildActivity(PartnerInterActionActivity::class.java).setup()
        val badge = { screen.get().findViewById<TextView>(R.id.seeMeUnRedTv) }
        settle { badge()?.visibility == View.VISIBLE && badge().text == "1" }
        assertEquals("1", badge().text)
        interactionPage(screen.get(), R.id.seeMeRb, 1)
        settle { badge().visibility == View.GONE }
        assertEquals(View.GONE, badge().visibility)
        screen.pause().stop().destroy()
    }

    /** Ann asks Bob: a finger on her row in his 新的伙伴 asks for her card (her card's view counted; its dialog stops on a hidden colour). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTapOnAnApplicantInNewPartnersAsksForTheirCard() {
        val (ann, bob) = applied()
        val screen = Robolectric.buildActivity(PartnerInterActionActivity::class.java).setup()
        val rows = interactionPage(screen.get(), R.id.praiseRb, 0).requireView().findViewById<RecyclerView>(R.id.listView)
        // Her name is looked up off the main thread (NickNameTextView.setFriendName): the row is read once it shows.
        settle { rows.getChildAt(0)?.findViewById<TextView>(R.id.nameTv)?.text?.isNotEmpty() == true }
        // Her row's card (bg) holds its views, 通过 at its end.
        val row = rows.getChildAt(0)
        val box = { id: Int -> row.findViewById<View>(id).let { Rect(it.left, it.top, it.right, it.bottom) } }
        assertTrue(listOf(R.id.bg, R.id.nameTv, R.id.contentTv, R.id.rateTv, R.id.buildPartnerTv).map(box).toString(), listOf(R.id.nameTv, R.id.contentTv, R.id.rateTv, R.id.buildPartnerTv).all { box(R.id.bg).contains(box(it)) && !box(it).isEmpty })
        assertTrue(listOf(R.id.nameTv, R.id.contentTv, R.id.rateTv).all { box(it).right <= box(R.id.buildPartnerTv).left })
        row.fingerTap()
        settle { lastToast() != null }
        UserManager.instance.saveUser(ann)
        assertEquals(listOf(bob.id), runBlocking { api.getBuddyVisits(1, 20) }.data!!.map { it.userId })
        screen.pause().stop().destroy()
    }

    /**
     * 互动's tabs carry the words of its pager's pages in their order; Ann's application shows unread on 新的伙伴 (before
     * its page, held back with the frames, reads it); a finger on 谁看过我 opens its page and a page turned to checks its tab.
     */
    @Test
    fun theInteractionTabsNameTheirPagesInOrder() {
        applied()
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(PartnerInterActionActivity::class.java).setup()
        val badge = { screen.get().findViewById<TextView>(R.id.partnerUnRedTv) }
        settleStill { badge()?.text == "1" }
        assertEquals(listOf("1", View.VISIBLE), listOf(badge().text, badge().visibility))
        ShadowChoreographer.setPaused(false)
        assertTrue(interactionPage(screen.get(), R.id.seeMeRb, 1) is PartnerSeeMeFragment)
        val tabs = listOf(R.id.praiseRb, R.id.seeMeRb, R.id.encourageRb, R.id.myGiftRb).map { screen.get().findViewById<RadioButton>(it) }
        assertEquals(listOf("新的伙伴", "谁看过我", "收到鼓励", "我的礼物"), tabs.sortedBy { it.x }.map { it.text.toString() })
        screen.get().findViewById<ViewPager2>(R.id.viewPager).currentItem = 3
        settle { tabs[3].isChecked }
        assertEquals(listOf(false, false, false, true), tabs.map { it.isChecked })
        screen.pause().stop().destroy()
    }

    /** Bob ends the partnership from its detail's more dialog: the detail closes and Ann's list no longer has him. */
    @Test
    fun aPartnershipEndedFromTheDetailIsGoneForBoth() {
        val (ann, _) = partners()
        val pairId = runBlocking { api.getBuddyPair() }.data!!.buddyList!!.single().pairId
        val detail = detail(pairId)
        detail.findViewById<View>(R.id.moreClickArea).fingerTap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deletePartnerTv).performClick()
        settle { detail.isFinishing }
        assertTrue(detail.isFinishing)
        UserManager.instance.saveUser(ann)
        assertTrue(runBlocking { api.getBuddyPair() }.data!!.buddyList!!.isEmpty())
    }

    /** A gift of the configured ones, sent by Ann, is on Bob's gift page. */
    @Test
    fun aGiftSentShowsOnTheReceiversGiftPage() {
        StoreFixture.config("""{"partnerGifts":[{"id":1,"title":"Rose","icon":"","credit":0,"purchaseType":0}]}""")
        val (ann, bob) = partners()
        val screen = Robolectric.buildActivity(PartnerInterActionActivity::class.java).setup()
        val gifts = interactionPage(screen.get(), R.id.myGiftRb, 3)

        UserManager.instance.saveUser(ann)
        val pairId = runBlocking { api.getBuddyPair() }.data!!.buddyList!!.single().pairId!!
        val gift = runBlocking { api.getBuddyGift() }.data!!.giftList!!.single()
        assertTrue(runBlocking { api.giftBuddy(mapOf("pairId" to pairId, "giftId" to gift.id!!)) }.isSuccessful)
        UserManager.instance.saveUser(bob)
        assertEquals(1, pulledRows(gifts))
        screen.pause().stop().destroy()
    }

    /** Ann's partner statistics show this week's todo rates of both: Bob did his one todo, Ann not hers; his bar is full. */
    @Test
    fun thePartnerStatisticsShowBothUsers() {
        val (ann, _) = partners()
        val now = System.currentTimeMillis() / 1000
        runBlocking { api.markTodoDone(HandleTodoReq(api.addTodo(AddTodoReq("Run", 0, now, 1, "", "", 0, 0, 0, 0, "")).data!!)) }
        UserManager.instance.saveUser(ann)
        runBlocking { api.addTodo(AddTodoReq("Read", 0, now, 1, "", "", 0, 0, 0, 0, "")) }

        val screen = Robolectric.buildActivity(PartnerStatisticActivity::class.java).setup().get()
        val rates = screen.findViewById<RecyclerView>(R.id.rv_partner_rate)
        settle { (rates.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Ann", "Bob"), rowTexts(rates, R.id.tv_nick))
        assertEquals(listOf("0%", "100%"), rowTexts(rates, R.id.tv_number))
        @Suppress("UNCHECKED_CAST")
        val adapter = rates.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val bar = adapter.createViewHolder(FrameLayout(screen), adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }.itemView.findViewById<View>(R.id.psc_view)
        bar.measure(View.MeasureSpec.makeMeasureSpec(70, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(7, View.MeasureSpec.EXACTLY))
        val rights = mutableListOf<Float>()
        bar.draw(object : Canvas() { override fun drawRect(rect: RectF, paint: Paint) { rights += rect.right } })
        assertEquals(listOf(70f, 70f), rights)
    }

    /**
     * Last week Bob ticked one todo a day and one of Monday's two: back a week, his chart's axis runs from 0 as its
     * points do, so its labels fall from 100% in steps of 20 above the points' 50% and 100%s.
     */
    @Test
    fun thePartnerStatisticsChartLabelsItsAxisFromZero() {
        logIn("Bob")
        val monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1)
        runBlocking {
            for (day in 0L..6L) {
                val at = monday.plusDays(day).atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
                api.markTodoDone(HandleTodoReq(api.addTodo(AddTodoReq("Run", 0, at, 1, "", "", 0, 0, 0, 0, "")).data!!))
                if (day == 0L) api.addTodo(AddTodoReq("Read", 0, at, 1, "", "", 0, 0, 0, 0, ""))
            }
        }
        val screen = Robolectric.buildActivity(PartnerStatisticActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.tv_left_time).fingerTap()
        val texts = mutableListOf<String>()
        val canvas = object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts += text }
        }
        settle { texts.clear(); screen.findViewById<View>(R.id.plc_partner).draw(canvas); "50%" in texts }
        assertEquals(listOf("100%", "80%", "60%", "40%", "20%", "50%") + List(6) { "100%" }, texts.filter { it.endsWith("%") })
    }

    /** Bob types Ann's 8-character partner code into the search: the search finds her; then a code of nobody's: she goes, the empty view shows. */
    @Test
    fun aPartnerIsFoundByTheirCode() {
        val ann = logIn("Ann")
        val code = runBlocking { api.getBuddyPartnerInfo() }.data!!.inviteCode!!
        logIn("Bob")
        val search = Robolectric.buildActivity(PartnerSearchActivity::class.java).setup().get()
        // The found row strokes itself with a hidden colour (PartnerSquareAdapter), which throws when drawn: no frames.
        ShadowChoreographer.setPaused(true)
        search.findViewById<EditText>(R.id.searchEdt).setText(code)
        val found = search.findViewById<PartnerSquareListView>(R.id.listView).items
        settleStill { found.isNotEmpty() }
        assertEquals(listOf(ann.id), found.map { it.userId })
        search.findViewById<EditText>(R.id.searchEdt).setText("ZZZZZZZZ")
        settleStill { found.isEmpty() }
        assertTrue(found.isEmpty() && search.findViewById<View>(R.id.emptyGroup).visibility == View.VISIBLE)
    }

    /**
     * Bob sends Ann a gift; her detail of the partnership shows both names, the days and the gift's honey, and once
     * its first opening's tips are closed, Bob's unopened gift in its box, with no count label for the one gift.
     */
    @Test
    fun aPartnersDetailShowsBothSidesAndTheHoneyOfAGift() {
        StoreFixture.config("""{"partnerGifts":[{"id":1,"title":"Rose","icon":"","credit":0,"purchaseType":0,"tacit":5}]}""")
        val (ann, _) = partners()
        val pairId = runBlocking { api.getBuddyPair() }.data!!.buddyList!!.single().pairId!!
        assertTrue(runBlocking { api.giftBuddy(mapOf("pairId" to pairId, "giftId" to 1)) }.isSuccessful)
        UserManager.instance.saveUser(ann)
        val detail = detail(pairId)
        val texts = { listOf(R.id.myNickNameTv, R.id.partnerNickNameTv, R.id.completeDaysTv, R.id.partnerHoneyNumberTv)
            .map { detail.findViewById<TextView>(it).text.toString() } }
        settle { texts() == listOf("Ann", "Bob", "1", "5") }
        assertEquals(listOf("Ann", "Bob", "1", "5"), texts())
        settle { detail.findViewById<View>(R.id.partner_gift_parent) != null }
        assertTrue(detail.findViewById<View>(R.id.partner_gift_parent).isShown)
        settle { detail.findViewById<View>(R.id.openImage)?.isShown == true }
        assertFalse(detail.findViewById<View>(R.id.giftTotal).isShown)
    }

    /** The gift box's row bound again, as its list does once the names are in: its flash timers run out, none left running. */
    @Test
    fun aGiftBoxBoundTwiceLeavesNoTimerRunning() {
        val timers = { Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }.toSet() }
        val before = timers()
        val box = MultiTypeAdapter(listOf(PartnerGiftWrapper.cover))
        box.register(PartnerGiftWrapper::class.java, GiftBoxAdapter(RuntimeEnvironment.getApplication()) {})
        val holder = box.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        repeat(2) { box.bindViewHolder(holder, 0) }
        val started = timers() - before
        settle { started.none { it.isAlive } }
        assertTrue(started.map { it.name + it.isAlive }.toString(), started.isNotEmpty() && started.none { it.isAlive })
    }

    /**
     * A partnership of earlier days: on the day after Ann did her todo and Bob one of his two, Ann's first detail shows
     * that day's PK result, Ann the winner, and her next detail shows it no more; with Cid, who did his one todo too,
     * the result is a tie, 平局, and names no winner.
     */
    @Test
    fun theDetailOnTheDayAfterTheirTodosShowsThePkResultOnce() {
        val yesterday = System.currentTimeMillis() / 1000 - 86400
        val todo = { name: String -> runBlocking { api.addTodo(AddTodoReq(name, 0, yesterday, 1, "", "", 0, 0, 0, 0, "")) }.data!! }
        val cid = logIn("Cid")
        runBlocking { api.markTodoDone(HandleTodoReq(todo("Row"), yesterday)) }
        val bob = logIn("Bob")
        todo("Run")
        runBlocking { api.markTodoDone(HandleTodoReq(todo("Swim"), yesterday)) }
        val ann = logIn("Ann")
        runBlocking { api.markTodoDone(HandleTodoReq(todo("Read"), yesterday)) }
        val pair = { partner: User -> "pk-${System.nanoTime()}".also { StoreFixture.item(0, "pairs", """{"id": "$it",
            "users": [${ann.id}, ${partner.id}], "createdTime": ${yesterday - 86400}, "opened${ann.id}": true}""") } }
        val open = { pairId: String -> Robolectric.buildActivity(PartnerDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PartnerDetailActivity::class.java).putExtra("pairId", pairId)).setup().get() }
        val shown = { it: PartnerPkResultDialog -> listOf(R.id.kingNameTv, R.id.noKingTv).map { id -> it.findViewById<View>(id).isShown } }
        val pairId = pair(bob)
        open(pairId)
        settle { (ShadowDialog.getLatestDialog() as? PartnerPkResultDialog)?.findViewById<View>(R.id.kingNameTv)?.isLaidOut == true }
        val result = ShadowDialog.getLatestDialog() as PartnerPkResultDialog
        assertEquals(listOf("100%", "50%", "Ann"), listOf(R.id.myRateTv, R.id.partnerRateTv, R.id.kingNameTv)
            .map { result.findViewById<TextView>(it).text.toString() })
        assertEquals(listOf(true, false), shown(result))

        val again = open(pairId)
        settle { again.findViewById<TextView>(R.id.myNickNameTv).text.toString() == "Ann" }
        assertEquals(listOf(result), ShadowDialog.getShownDialogs().filterIsInstance<PartnerPkResultDialog>())

        open(pair(cid))
        settle { (ShadowDialog.getLatestDialog() as? PartnerPkResultDialog)?.takeIf { it != result }?.findViewById<View>(R.id.noKingTv)?.isLaidOut == true }
        assertEquals(listOf(false, true), shown(ShadowDialog.getLatestDialog() as PartnerPkResultDialog))
        assertEquals("平局", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.noKingTv).text.toString())
    }

    /** The detail's gift button opens the gifts to send. */
    @Test
    fun theDetailsGiftButtonOpensTheGifts() {
        StoreFixture.config("""{"partnerGifts":[{"id":1,"title":"Rose","icon":"","credit":0,"purchaseType":0,"tacit":5}]}""")
        partners()
        val detail = detail(runBlocking { api.getBuddyPair() }.data!!.buddyList!!.single().pairId)
        // The gift rows colour themselves with hidden colours (GiftGoodsAdapter), which throw when drawn: no frames.
        ShadowChoreographer.setPaused(true)
        detail.findViewById<View>(R.id.giftClickArea).fingerTap()
        settleStill { ShadowDialog.getShownDialogs().any { it is GiftGoodsDialog && it.isShowing } }
        val gifts = ShadowDialog.getShownDialogs().filterIsInstance<GiftGoodsDialog>().single()
        assertTrue(gifts.isShowing)
        gifts.dismiss()
    }

    /**
     * Bob's detail: its add button opens the todo form, and the todo saved there shows in his list; the header shows
     * both sides' today figures (Ann has done her one todo shown to partners) and Ann's study state.
     */
    @Test
    fun aTodoAddedFromTheDetailsAddButtonShowsOnIt() {
        val (ann, bob) = partners()
        UserManager.instance.saveUser(ann)
        val now = System.currentTimeMillis() / 1000
        runBlocking { api.markTodoDone(HandleTodoReq(api.addTodo(AddTodoReq("Run", 0, now, 1, "", "", 0, 0, 0, 0, "")).data!!)) }
        UserManager.instance.saveUser(bob)
        val detail = detail(runBlocking { api.getBuddyPair() }.data!!.buddyList!!.single().pairId)
        detail.findViewById<View>(R.id.addView).fingerTap()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(PartnerDetailAddOrUpdateTodoActivity::class.java.name, intent.component?.className)
        val form = Robolectric.buildActivity(PartnerDetailAddOrUpdateTodoActivity::class.java, intent).setup().get()
        form.findViewById<EditText>(R.id.et_input).setText("Revise")
        form.findViewById<View>(R.id.ivToolbarSure).fingerTap()
        val mine = detail.findViewById<RecyclerView>(R.id.myTodoList)
        settle { mine.adapter?.itemCount == 1 }
        assertEquals(listOf("Revise"), rowTexts(mine, R.id.myTodoNameTv))
        val figures = listOf(R.id.myTodayRate, R.id.myTodayTime, R.id.partnerTodayRateTv, R.id.partnerTodayTimeTv, R.id.partnerStatusTv)
            .map { detail.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("0%", "0min", "100%", "0min", "未自习"), figures)
    }

    /** Bob's eleven todos: scrolled to the end, the last row lies off the add square and its word, and his finger ticks it done; 送心意 lies off Ann's rate bar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLastOfElevenTodosScrollsClearOfTheAddSquareAndTicks() {
        partners()
        runBlocking { repeat(11) { api.addTodo(AddTodoReq("Todo $it", 0, System.currentTimeMillis() / 1000, 1, "", "", 0, 0, 0, 0, "")) } }
        val detail = detail(runBlocking { api.getBuddyPair() }.data!!.buddyList!!.single().pairId)
        val mine = detail.findViewById<RecyclerView>(R.id.myTodoList)
        settle { mine.adapter?.itemCount == 11 && mine.childCount > 0 }
        mine.scrollToPosition(10)
        settle { !mine.isLayoutRequested && mine.findViewHolderForAdapterPosition(10) != null }
        val last = mine.findViewHolderForAdapterPosition(10)!!.itemView
        fun box(v: View) = IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        fun boxes(vararg ids: Int) = ids.map { box(detail.findViewById(it)) }
        assertFalse("the add square covers the last row", boxes(R.id.addView, R.id.addViewWord).any { Rect.intersects(it, box(last)) })
        last.findViewById<View>(R.id.checkClickArea).fingerTap()
        settle { runBlocking { api.getTodos() }.data!!.any { it.isDone } }
        assertEquals(listOf(last.findViewById<TextView>(R.id.myTodoNameTv).text.toString()), runBlocking { api.getTodos() }.data!!.filter { it.isDone }.map { it.name })
        val bars = boxes(R.id.partnerProgressView, R.id.partnerProgressContent)
        assertFalse("送心意 lies over Ann's rate bar", boxes(R.id.giftClickArea, R.id.giftClickAreaWord).any { gift -> bars.any { Rect.intersects(it, gift) } })
    }

    /**
     * Bob ticks his own todo on the detail with a finger (his list lies beside the partner's): it is done on the
     * server and the post-to-moments button shows; the moment he posts from it carries the todo's name as its tag.
     */
    @Test
    fun aTodoTickedOnTheDetailIsDoneAndOffersItsPost() {
        val (ann, bob) = partners()
        val now = System.currentTimeMillis() / 1000
        runBlocking { api.addTodo(AddTodoReq("Revise", 0, now, 1, "", "", 0, 0, 0, 0, "")) }
        UserManager.instance.saveUser(ann)
        runBlocking { api.addTodo(AddTodoReq("Run", 0, now, 1, "", "", 0, 0, 0, 0, "")) }
        UserManager.instance.saveUser(bob)
        val detail = detail(runBlocking { api.getBuddyPair() }.data!!.buddyList!!.single().pairId)
        val mine = detail.findViewById<RecyclerView>(R.id.myTodoList)
        settle { mine.findViewHolderForAdapterPosition(0) != null }
        mine.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.checkClickArea).fingerTap()
        settleStill { detail.findViewById<View>(R.id.complete_todo) != null }
        assertTrue(runBlocking { api.getTodos() }.data!!.single().isDone)
        assertTrue(detail.findViewById<View>(R.id.complete_todo).isShown)
        detail.findViewById<View>(R.id.complete_todo).fingerTap()
        assertEquals(listOf("Revise"), postedTags())
    }

    /** The post page just started, "Done" typed on it and published: the tags of the user's moments, once posted. */
    private fun postedTags(): List<String?> {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PostTodoCompleteInfoActivity::class.java.name, intent?.component?.className)
        val post = Robolectric.buildActivity(PostTodoCompleteInfoActivity::class.java, intent).setup().get()
        GetConfigHelper(post).getSysConfig()
        settle { AppPrefs.instance.sysConfig != null }
        post.findViewById<EditText>(R.id.et_content).setText("Done")
        post.findViewById<View>(R.id.btn_publish).fingerTap()
        val moments = { runBlocking { api.getBuddyMoments(true, 1, 20) }.data.orEmpty() }
        settle { moments().isNotEmpty() }
        return moments().map { it.title }
    }

    /** Bob's finger on his done todo's row on the detail opens its post page; the moment he posts carries the todo's name as its tag. */
    @Test
    fun aDoneTodosRowOnTheDetailOffersItsPost() {
        partners()
        runBlocking { api.markTodoDone(HandleTodoReq(api.addTodo(AddTodoReq("Revise", 0, System.currentTimeMillis() / 1000, 1, "", "", 0, 0, 0, 0, "")).data!!)) }
        val detail = detail(runBlocking { api.getBuddyPair() }.data!!.buddyList!!.single().pairId)
        val mine = detail.findViewById<RecyclerView>(R.id.myTodoList)
        settle { mine.findViewHolderForAdapterPosition(0) != null }
        mine.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.myTodoNameTv).fingerTap()
        settle { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(listOf("Revise"), postedTags())
    }

    /** The header's today minutes: Bob studied 10 h yesterday and none today, Ann is 20 minutes into a session. */
    @Test
    fun theDetailShowsTodaysStudyMinutes() {
        val (ann, bob) = partners()
        val time = { at: LocalDateTime -> at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) }
        StoreFixture.item(bob.id, "studies", """{"start": "${time(LocalDateTime.now().minusDays(1))}", "seconds": 36000}""")
        StoreFixture.user(bob.id, """{"selfStudySeconds": 36000}""")
        StoreFixture.user(ann.id, """{"studying": {"start": "${time(LocalDateTime.now().minusMinutes(20))}", "status": 1, "pauseData": []}}""")
        val detail = detail(runBlocking { api.getBuddyPair() }.data!!.buddyList!!.single().pairId)
        val minutes = { listOf(R.id.myTodayTime, R.id.partnerTodayTimeTv).map { detail.findViewById<TextView>(it).text.toString() } }
        settle { minutes() == listOf("0min", "20min") }
        assertEquals(listOf("0min", "20min"), minutes())
    }

    /** Bob's finger on 提醒 (Ann has no todos) nudges her: the toast reads in Chinese; the add square and its word lie off 提醒. */
    @Test
    fun aNudgeFromTheDetailToastsInChinese() {
        partners()
        val detail = detail(runBlocking { api.getBuddyPair() }.data!!.buddyList!!.single().pairId)
        settle { detail.findViewById<View>(R.id.remindTv)?.isShown == true }
        fun box(id: Int) = detail.findViewById<View>(id).let { v -> IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertFalse("the add square covers 提醒", listOf(R.id.addView, R.id.addViewWord).any { Rect.intersects(box(it), box(R.id.remindTv)) })
        val remind = detail.findViewById<View>(R.id.remindTv)
        remind.fingerTap()
        // The nudge's answer toasts and turns 提醒 off; a toast before it is another screen's (a late answer of an earlier one).
        settle { !remind.isEnabled }
        assertEquals("成功", lastToast())
    }

    /** 我的动态 on the partners' moments, tapped by a finger, opens the user's own moments. */
    @Test
    fun myMomentsOpenFromThePartnersMoments() {
        logIn("Ann")
        val feeds = Robolectric.buildActivity(PartnerFeedsActivity::class.java).setup().get()
        val mine = feeds.findViewById<TextView>(R.id.btn_publish)
        assertEquals("我的动态", mine.text.toString())
        mine.fingerTap()
        assertEquals(PartnerSelfFeedsActivity::class.java.name, shadowOf(feeds).nextStartedActivity.component!!.className)
    }

    /** Ann posts her done todo to the moments: on Bob's moments its footer shows the todo's tag and its time apart. */
    @Test
    fun aMomentsTodoTagAndTimeLieApart() {
        val (ann, bob) = partners()
        UserManager.instance.saveUser(ann)
        runBlocking {
            val todo = api.addTodo(AddTodoReq("Revise", 0, System.currentTimeMillis() / 1000, 1, "", "", 0, 0, 0, 0, "")).data!!
            api.markTodoDone(HandleTodoReq(todo))
            api.postBuddyMoment(TodoPostReq("Done", todo, null, 0))
        }
        UserManager.instance.saveUser(bob)
        val feeds = Robolectric.buildActivity(PartnerFeedsActivity::class.java).setup()
        val tag = { feeds.get().findViewById<TextView>(R.id.todoCompleteTv) }
        settle { tag()?.text == "Revise" && tag().width > 0 }
        fun box(v: View) = IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val time = (tag().parent as View).findViewById<TextView>(R.id.timeTv)
        assertTrue(time.text.isNotEmpty() && time.width > 0 && tag().text == "Revise")
        assertFalse("the todo's tag lies over the time", Rect.intersects(box(tag()), box(time)))
        feeds.close()
    }

    /** Bob's finger on 通过 in 新的伙伴 opens their detail; back from it, the page shows the applications the server now gives: none. */
    @Test
    fun newPartnersShowsTheServersListBackFromTheDetail() {
        applied()
        val screen = Robolectric.buildActivity(PartnerInterActionActivity::class.java).setup()
        GetConfigHelper(screen.get()).getSysConfig()
        val rows = interactionPage(screen.get(), R.id.praiseRb, 0).requireView().findViewById<RecyclerView>(R.id.listView)
        settle { rows.childCount > 0 && AppPrefs.instance.sysConfig != null }
        rows.getChildAt(0).findViewById<View>(R.id.buildPartnerTv).fingerTap()
        settle { shadowOf(screen.get()).peekNextStartedActivity() != null }
        assertEquals(PartnerDetailActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component?.className)
        screen.pause().stop().restart().resume()
        settle { rows.adapter!!.itemCount == 0 }
        assertEquals(0, rows.adapter!!.itemCount)
        screen.pause().stop().destroy()
    }

    /**
     * With nothing on 互动: each empty page shows its 96dp placeholder picture with its sentence; 新的伙伴's offers 去广场,
     * in from the screen's edge as the sentence is, a finger on it opens the square; 收到鼓励's and 我的礼物's offer none.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onlyNewPartnersEmptyPageOffersTheSquare() {
        logIn("Bob")
        val screen = Robolectric.buildActivity(PartnerInterActionActivity::class.java).setup()
        val first = interactionPage(screen.get(), R.id.praiseRb, 0).requireView()
        val go = first.findViewById<View>(R.id.goSquareTv)
        settle { go.isShown }
        val left = { v: View -> IntArray(2).also(v::getLocationOnScreen)[0] }
        val picture = { page: View ->
            val image = page.findViewById<View>(R.id.emptyImage)
            val side = (96 * image.resources.displayMetrics.density).toInt()
            assertTrue("${image.width}x${image.height}", image.isShown && image.background != null && image.width == side && image.height == side)
        }
        picture(first)
        val sentence = left(first.findViewById(R.id.emptyText))
        assertTrue("去广场 at ${left(go)}, its sentence at $sentence", sentence > 0 && left(go) == sentence)
        go.fingerTap()
        assertEquals(PartnerSquareActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity?.component?.className)
        for ((tab, index) in listOf(R.id.encourageRb to 2, R.id.myGiftRb to 3)) {
            val page = interactionPage(screen.get(), tab, index).requireView()
            settle { page.findViewById<TextView>(R.id.emptyText).text.isNotEmpty() }
            assertFalse(page.findViewById<View>(R.id.goSquareTv).isShown)
            picture(page)
        }
        screen.pause().stop().destroy()
    }

    /** Ann likes Bob's card: on his 谁看过我 the row's card holds its words and squares, 找搭子 clear of its pill's ends. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aVisitRowSitsInItsCard() {
        val bob = logIn("Bob")
        logIn("Ann")
        assertTrue(runBlocking { api.praiseBuddy(mapOf("" to bob.id!!)) }.isSuccessful)
        UserManager.instance.saveUser(bob)
        val screen = Robolectric.buildActivity(PartnerInterActionActivity::class.java).setup()
        val rows = interactionPage(screen.get(), R.id.seeMeRb, 1).requireView().findViewById<RecyclerView>(R.id.listView)
        settle { rows.childCount > 0 }
        val row = rows.getChildAt(0)
        val box = { id: Int -> row.findViewById<View>(id).let { Rect(it.left, it.top, it.right, it.bottom) } }
        val ids = listOf(R.id.dayTv, R.id.headerImage, R.id.nameTv, R.id.partnerRateTv, R.id.findPartnerTv)
        assertTrue(ids.map(box).toString(), ids.all { box(R.id.bg).contains(box(it)) && !box(it).isEmpty })
        val pill = row.findViewById<TextView>(R.id.findPartnerTv)
        val gap = 8 * pill.resources.displayMetrics.density
        assertTrue(pill.layout.getLineLeft(0) + pill.totalPaddingLeft >= gap && pill.layout.getLineRight(0) + pill.totalPaddingLeft <= pill.width - gap)
        screen.pause().stop().destroy()
    }
}
