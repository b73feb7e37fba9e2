package com.solnevik.schedule.activities

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import com.solnevik.schedule.signInAVisitorWithConsent
import app.push.UserManager
import com.blankj.utilcode.util.Utils
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.tap
import com.solnevik.schedule.word
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.countDown.CountDownFullScreenActivity
import com.solnevik.schedule.activities.countDown.CountDownTimeActivity
import com.solnevik.schedule.activities.feeds.StudyCornerActivity
import com.solnevik.schedule.activities.note.NoteMainActivity
import com.solnevik.schedule.activities.signInPark.SignStatisticDetailActivity
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.beans.req.AddNewSignInReq
import com.solnevik.schedule.beans.req.AddTodoReq
import com.solnevik.schedule.beans.req.EditCountDownTimeReq
import com.solnevik.schedule.beans.req.PostPublishReq
import com.solnevik.schedule.beans.req.SignInReq
import com.solnevik.schedule.widgets.SToolbar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate


/**
 * Lists, pagers and cards laid out in the app's window as a user sees them: every row of a list on screen, the page
 * of the tab tapped, the views the code reads inside the card it draws.
 */
@RunWith(RobolectricTestRunner::class)
class ListsAndPagersShowTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private val api get() = ApiManager.getApiService()

    @Before
    fun visitorWithConsent() = signInAVisitorWithConsent()

    @After
    fun framesOn() = ShadowChoreographer.setPaused(false)

    /** Runs the main looper (frames included) until [done] holds; the app's requests finish on Dispatchers.IO. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Laid out in its window and not clipped away by a parent. */
    private fun View.onScreen(): Boolean = isShown && Rect().let { getGlobalVisibleRect(it) && it.height() > 0 }

    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun View.texts(id: Int): List<String> =
        (this as RecyclerView).rows().map { it.findViewById<TextView>(id).text.toString() }

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()

    /** Taps tab [i] of the main screen and returns its fragment once it shows. */
    private fun MainActivity.tab(i: Int): Fragment {
        findViewById<ViewGroup>(R.id.tabView).getChildAt(i).performClick()
        settle { supportFragmentManager.findFragmentByTag("f$i")?.view?.onScreen() == true }
        return supportFragmentManager.findFragmentByTag("f$i")!!
    }

    private fun mineMenu(main: MainActivity): RecyclerView {
        val menu = main.tab(4).requireView().findViewById<RecyclerView>(R.id.rv_menu)
        settle { menu.adapter != null && menu.childCount == menu.adapter!!.itemCount }
        return menu
    }

    /** The Mine tab lays out every row of its menu on screen, and a click on the 设置 row opens the settings. */
    @Test
    fun mineMenuShowsEveryRowAndSettingsOpens() {
        val main = main()
        val menu = mineMenu(main)
        assertEquals(menu.adapter!!.itemCount, menu.childCount)
        assertTrue(menu.rows().all { it.onScreen() })
        assertEquals("设置", menu.texts(R.id.content_tv).last())
        menu.rows().last().performClick()
        assertEquals(MineMoreActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** A finger reaches the Mine tab's 设置 row and its notebook button: no other view takes their taps. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fingerTapsReachTheSettingsRowAndTheNotebook() {
        val main = main()
        mineMenu(main).rows().last().findViewById<View>(R.id.content_tv).fingerTap()
        assertEquals(MineMoreActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.iv_book).fingerTap()
        assertEquals(NoteMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** The Mine menu's 小组件 row opens the widget look, whose previews tint their rows' shape backgrounds; its title bar's 常见问题 opens the help page. */
    @Test
    fun widgetRowOpensTheWidgetPreviews() {
        val main = main()
        mineMenu(main).rows().first().performClick()
        val widgets = Robolectric.buildActivity(WidgetListActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        settle { widgets.findViewById<ViewGroup>(R.id.middle_widget_iv).childCount > 0 }
        assertEquals(1, widgets.findViewById<ViewGroup>(R.id.middle_widget_iv).childCount)
        assertEquals(1, widgets.findViewById<ViewGroup>(R.id.little_widget_iv).childCount)
        widgets.findViewById<View>(R.id.toolbar).word("常见问题")!!.tap()
        assertEquals(WebActivity::class.java.name, shadowOf(widgets).nextStartedActivity.component!!.className)
    }

    /** The widget theme picker locks only the themes not yet usable: the week widget's one theme shows no lock, the middle widget's unowned ones do. */
    @Test
    fun widgetThemePickerLocksOnlyThemesNotUsable() {
        for ((type, lock) in listOf(3 to View.GONE, 1 to View.VISIBLE)) {
            val list = Robolectric.buildActivity(SettingWidgetActivity::class.java, Intent().putExtra("type", type))
                .setup().get().findViewById<RecyclerView>(R.id.recyclerView)
            settle { list.childCount > 0 }
            assertEquals(List(list.childCount) { lock }, list.rows().map { it.findViewById<View>(R.id.lockTheme).visibility })
        }
    }

    /** Whichever tab is tapped, its own page fills the pager, and the page shown before leaves the screen. */
    @Test
    fun eachTabTappedShowsItsOwnPage() {
        val main = main()
        val pager = main.findViewById<View>(R.id.viewPager)
        var before = main.tab(0)
        for (i in listOf(2, 1, 4, 3)) {
            val page = main.tab(i).requireView()
            val at = IntArray(2).also { page.getLocationInWindow(it) }
            assertEquals("tab $i", pager.width, page.width)
            assertEquals("tab $i", 0, at[0])
            assertFalse("tab $i", before.requireView().onScreen())
            before = main.supportFragmentManager.findFragmentByTag("f$i")!!
        }
    }

    /** The Mine tab's notebook button opens the notebook home, whose pager shows the shelf with its add button. */
    @Test
    fun notebookHomeShowsItsShelfAndAddButton() {
        val main = main()
        main.tab(4).requireView().findViewById<View>(R.id.iv_book).performClick()
        val notes = Robolectric.buildActivity(NoteMainActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        settle { notes.findViewById<View>(R.id.addNewBook)?.onScreen() == true }
        assertTrue(notes.findViewById<View>(R.id.viewPager).onScreen())
        assertTrue(notes.findViewById<View>(R.id.addNewBook).onScreen())
    }

    /** A todo's repeat dialog lays out every option; the last one picked and confirmed is the todo's repeat. */
    @Test
    fun todoRepeatDialogOffersEveryOption() {
        val add = Robolectric.buildActivity(TodoAddUpdateActivity::class.java).setup().get()
        add.findViewById<View>(R.id.repeatValueTv).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val options = dialog.findViewById<RecyclerView>(R.id.rv_repeat)
        settle { options.childCount == 5 }
        assertEquals(listOf("不重复", "每天", "周一至周五", "周末"), options.texts(R.id.tv_name).take(4))
        assertTrue(options.rows().all { it.onScreen() })
        options.rows().last().findViewById<View>(R.id.tv_name).performClick()
        dialog.findViewById<View>(R.id.iv_sure).performClick()
        assertEquals("每周", add.findViewById<TextView>(R.id.repeatValueTv).text.toString())
    }

    /** A daily todo's repeat dialog confirmed by a finger without a pick keeps the todo daily. */
    @Test
    fun todoRepeatDialogConfirmedUntouchedKeepsTheRepeat() {
        val daily = TodoEntity(1, false, "Run", 0L, null, 1, "1111111", "", 0, 0, startTime = null)
        val edit = Robolectric.buildActivity(TodoAddUpdateActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TodoAddUpdateActivity::class.java).putExtra("data", daily)).setup().get()
        edit.findViewById<View>(R.id.repeatValueTv).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_sure).tap()
        assertEquals("每天", edit.findViewById<TextView>(R.id.repeatValueTv).text.toString())
    }

    /** Two countdowns both show in the countdown list, each with its name, and a row opens its countdown. */
    @Test
    fun twoCountdownsShowInTheList() {
        val end = System.currentTimeMillis() / 1000 + 864000
        for (name in listOf("Finals", "Trip")) runBlocking {
            api.addCountdown(EditCountDownTimeReq(0, name, end, "", false, true, "", 1f, 0, "#ffffff", 1f, 0, "#ffffff"))
        }
        val list = Robolectric.buildActivity(CountDownTimeActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.countDownRecy)
        settle { rows.childCount == 2 }
        assertEquals(setOf("Finals还有", "Trip还有"), rows.texts(R.id.eventNameTv).toSet())
        assertTrue(rows.rows().all { it.findViewById<View>(R.id.eventNameTv).onScreen() })
        rows.rows().first().findViewById<View>(R.id.outLayout).performClick()
        assertEquals(CountDownFullScreenActivity::class.java.name,
            shadowOf(list).nextStartedActivity.component!!.className)
    }

    /**
     * The todo list's share button shows the day's done todos as a card; sharing it draws the card. Both are ticked by
     * a finger on the first row's check (a done todo moves below the open ones), which the list's toolbar covered.
     */
    @Test
    fun todoShareCardIsDrawnWhenShared() {
        val now = System.currentTimeMillis() / 1000
        for (name in listOf("Read chapter 3", "Wash up")) runBlocking {
            api.addTodo(AddTodoReq(name, 0, now, 0, "0000000", "", 0, 0, 0, 0, ""))
        }
        val list = Robolectric.buildActivity(TodoListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rv_todo_list)
        settle { rows.childCount == 2 && rows.rows()[0].height > 0 }
        for (done in 1..2) {
            // a user's pause between two taps: the list has re-bound and the check's 500 ms click guard has passed
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            rows.rows()[0].findViewById<View>(R.id.iv_check).fingerTap()
            settle { runBlocking { api.getTodos().data!!.count { it.isDone } } == done }
            assertEquals(done, runBlocking { api.getTodos().data!!.count { it.isDone } })
        }
        list.findViewById<SToolbar>(R.id.ctv_title).thirdToolbarSure.performClick()
        val share = ShadowDialog.getLatestDialog()
        val card = share.findViewById<View>(R.id.cl_todo_pic)
        settle { card.height > 0 }
        assertTrue(card.findViewById<View>(R.id.rv_todo_list).onScreen())
        share.findViewById<View>(R.id.weChatImage).performClick()
        assertFalse(share.isShowing)
    }

    /** 结伴's study circle shows the posts the backend holds, each in its content row. */
    @Test
    fun studyCircleShowsTwoPosts() {
        for (text in listOf("Finished chapter 3", "Solved the set")) runBlocking {
            api.publishLearnPost(PostPublishReq(null, text, null, null, null, null, 0, 0))
        }
        val main = main()
        main.tab(3)
        settle { main.findViewById<View>(R.id.chartBg) != null }
        main.findViewById<View>(R.id.chartBg).performClick()
        val circle = Robolectric.buildActivity(StudyCornerActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        val feed = circle.findViewById<RecyclerView>(R.id.feedsList)
        fun shown() = feed.rows().mapNotNull { it.findViewById<TextView>(R.id.contentTv) }.filter { it.onScreen() }
            .map { it.text.toString() }
        settle { shown().size >= 2 }
        assertTrue(shown().containsAll(listOf("Finished chapter 3", "Solved the set")))
    }

    /** After a phone user logs out, the splash screen's log-in dialog shows again, with its last-log-in mark. */
    @Test
    fun logInDialogShowsAfterAPhoneUserLogsOut() {
        ShadowChoreographer.setPaused(true) // its protocol line's hidden colours throw when drawn
        Utils.init(RuntimeEnvironment.getApplication())
        val phone = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        phone.findViewById<TextView>(R.id.phoneEdt).text = "13800138001"
        phone.findViewById<TextView>(R.id.phoneVerificationEdt).text = "135790"
        phone.findViewById<View>(R.id.sureBtn).performClick()
        settle { UserManager.instance.getUser()?.phone == "13800138001" }
        val main = main()
        UserManager.instance.logoutOnMainThread()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(SplashActivity::class.java, next).setup()
        settle { false.also { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<View>(R.id.agree_btn)?.performClick() } }
        settle { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.lastLoginImg) != null } }
        val login = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.lastLoginImg) != null }
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.lastLoginImg).visibility)
    }

    /** The check-in statistics detail draws its day chart, with the day's check-in, in the card that holds its date and range views. */
    @Test
    fun checkInStatisticsDetailDrawsItsChart() {
        // A check-in today: a day without one shows the empty view in the chart's place once the day loads.
        val today = LocalDate.now().toString()
        val item = runBlocking {
            api.addSignIn(AddNewSignInReq(null, 0, 7, null, null, null, 0, null, "", false, false, "Reading", today))
        }.data!!.id
        runBlocking { api.signIn(SignInReq(item, today)) }
        Utils.init(RuntimeEnvironment.getApplication()) // the day loads through utilcode's top activity
        val detail = Robolectric.buildActivity(SignStatisticDetailActivity::class.java,
            Intent().putExtra("type", 0).putExtra("timeStamp", System.currentTimeMillis())).setup().get()
        val card = detail.findViewById<ViewGroup>(R.id.parentView)
        val rows = { card.findViewById<RecyclerView>(R.id.signInDayChart)?.adapter?.itemCount ?: 0 }
        settle { rows() > 0 && card.findViewById<View>(R.id.signInDayChartParent).onScreen() }
        assertEquals(1, rows())
        assertTrue(card.findViewById<View>(R.id.signInDayChartParent).onScreen())
        assertEquals("打卡统计", card.findViewById<TextView>(R.id.title).text.toString())
    }
}
