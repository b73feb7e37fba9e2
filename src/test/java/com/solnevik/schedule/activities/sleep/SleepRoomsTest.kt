/*
 * Robolectric tests that drive the sleep dorm screens against a local backend started once for the
 * class. Each test writes a sleep config into the store through StoreFixture, creates a fresh user
 * through the API and saves it as the current user. It then builds each screen from the intent the
 * previous screen started, because Robolectric records started activities without launching them.
 * settle and list wait on the main looper for loaded data, and results are checked on screen and,
 * for beds, through getSleepRoom. Room ids come from the clock, with a different offset per test,
 * so runs and tests do not share a room.
 */
package com.solnevik.schedule.activities.sleep

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.push.UserManager
import app.sleep.dialog.BookingBedDialog
import app.sleep.dialog.OneKeySleepDialog
import backend.StoreFixture
import com.github.mikephil.charting.charts.BarChart
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.StatisticsChartActivity
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.activities.signInPark.ParkOfSignInActivityV269
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.tap
import com.solnevik.schedule.waitFor
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import java.time.LocalTime

/** The dorms as an operator configured them: a bed taken, a sleep started and ended, and its statistics. */
@RunWith(RobolectricTestRunner::class)
class SleepRoomsTest {
    /**
     * Starts the backend once for the class and records its base URL in a system property before
     * any screen is built or API call made.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /**
     * Polls done() for up to ten seconds, idling the main looper and sleeping 20 ms between checks
     * so background replies can be posted. It never fails on a timeout, so the assertion after it
     * reports what went wrong.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle runs whatever was posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits for exactly rows items, then measures and lays the list out at 1080 by 1920, since
     * findViewHolderForAdapterPosition returns null for a list that was never laid out.
     */
    private fun list(view: RecyclerView, rows: Int): RecyclerView {
        settle { (view.adapter?.itemCount ?: 0) == rows }
        view.measure(1080, 1920)
        view.layout(0, 0, 1080, 1920)
        return view
    }

    @Test
    fun aBedIsTakenSleptInAndEndedAndTheSleepStatisticsShowIt() {
        // A new room each run (the store keeps earlier runs' sleepers); the dorm open now.
        val room = (System.currentTimeMillis() / 1000 % 1_000_000).toInt()
        val now = LocalTime.now()
        // Opens the dorm from an hour before now to an hour after. Zeroing seconds and nanos makes
        // LocalTime print as HH:mm.
        StoreFixture.config("""{"sleepConfig": {"openStart": "${now.minusHours(1).withSecond(0).withNano(0)}",
            "openEnd": "${now.plusHours(1).withSecond(0).withNano(0)}", "credit": 10,
            "floors": [{"rooms": [{"id": $room, "name": "寝室", "beds": 4}]}]}}""")
        val user = runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 1, openId = "sleep-${System.nanoTime()}"))
        }.data!!
        UserManager.instance.saveUser(user)

        // The first hop: the bedroom image starts the floor screen, which is then built from the
        // recorded intent.
        val area = Robolectric.buildActivity(LiveAreaActivity::class.java).setup().get()
        area.findViewById<View>(R.id.bedRoomImg).performClick()
        settle { shadowOf(area).peekNextStartedActivity() != null }
        val floor = Robolectric.buildActivity(PublicBedRoomsActivity::class.java, shadowOf(area).nextStartedActivity).setup().get()
        // The floor has one room; tapping its row starts the room detail screen.
        list(floor.findViewById(R.id.roomList), 1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(NormalBedRoomDetailActivity::class.java, shadowOf(floor).nextStartedActivity).setup().get()
        val beds = list(detail.findViewById(R.id.bedList), 4)
        // Position 1 is the bed whose server state is checked below as userData index 1.
        beds.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.bedImg).performClick()
        settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.startSleepBtn) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.startSleepBtn).performClick()
        settle { shadowOf(detail).peekNextStartedActivity() != null }
        val sleeping = Robolectric.buildActivity(MySleepingActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        settle { sleeping.findViewById<TextView>(R.id.sleepTimeTv)?.text?.isNotEmpty() == true }
        // The server now has this user in bed 1 with status 1, which this test takes as asleep.
        val bed = runBlocking { ApiManager.getApiService().getSleepRoom(room) }.data!!.userData!![1]
        assertEquals(user.id to 1, bed.userId to bed.status)

        // The room opened again: a finger on one's own bed opens one's sleeping screen, on one's avatar the user page.
        val again = Robolectric.buildActivity(NormalBedRoomDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            NormalBedRoomDetailActivity::class.java).putExtra("roomId", room).putExtra("floorId", 1)).setup()
        val rows = again.get().findViewById<RecyclerView>(R.id.bedList)
        waitFor { rows.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.nameTv)?.isShown == true }
        val mine = rows.findViewHolderForAdapterPosition(1)!!.itemView
        mine.findViewById<View>(R.id.bedImg).fingerTap()
        // nextStartedActivity removes the intent it returns, so the avatar check below sees only
        // the intent its own tap started.
        assertEquals(MySleepingActivity::class.java.name, shadowOf(again.get()).nextStartedActivity?.component?.className)
        mine.findViewById<View>(R.id.headBg).fingerTap()
        assertEquals(UserInfoActivity::class.java.name, shadowOf(again.get()).nextStartedActivity?.component?.className)

        // Two hours on (sleeps under an hour don't count), the sleeper wakes early: back, then "end ahead".
        StoreFixture.user(user.id, """{"sleep": {"sleepStartTime": ${System.currentTimeMillis() / 1000 - 7200}}}""")
        // Back on the sleeping screen opens a dialog rather than leaving, and its end-ahead button
        // ends the sleep.
        sleeping.onBackPressed()
        settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.endAheadBtn) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.endAheadBtn).performClick()
        settle { sleeping.isFinishing }
        assertTrue(sleeping.isFinishing)
        // The early end earns no credit, and its result still tells how long the sleep lasted.
        settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rewardTv) != null }
        val reward = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.rewardTv)
        // The message text goes into the failure message, so a mismatch shows what the dialog
        // said.
        assertTrue(reward.text.toString(), reward.isShown && reward.text.startsWith("睡眠时长") && reward.text.endsWith(" 0 学分"))
        again.close()

        val charts = Robolectric.buildActivity(StatisticsChartActivity::class.java).setup().get()
        // The sleep card is taken as chartView's sixth child, index 5.
        val sleepCard = charts.findViewById<ViewGroup>(R.id.chartView).getChildAt(5)
        settle { sleepCard.findViewById<BarChart>(R.id.barChart) != null }
        val slept = sleepCard.findViewById<BarChart>(R.id.barChart).data.getDataSetByIndex(0).values[0].y
        // The first bar's value, at least 7200, matches the two hours set above.
        assertTrue(slept >= 7200f)
    }

    /**
     * A bed taken outside the dorm's hours shows the booking dialog, which refuses back: back (as the start presses it)
     * goes to the dialog, not to the screen under it, and the dialog's close then releases the bed.
     */
    @Test
    fun backOverTheBookingDialogLeavesItUpAndItsCloseReleasesTheBed() {
        // The 1_000_000 offset keeps this room apart from the first test's rooms.
        val room = (System.currentTimeMillis() / 1000 % 1_000_000).toInt() + 1_000_000
        val now = LocalTime.now()
        // The window opens an hour from now, so the current time falls outside it and taking a bed
        // leads to the booking dialog.
        StoreFixture.config("""{"sleepConfig": {"openStart": "${now.plusHours(1).withSecond(0).withNano(0)}",
            "openEnd": "${now.plusHours(2).withSecond(0).withNano(0)}", "floors": [{"rooms": [{"id": $room, "name": "寝室", "beds": 4}]}]}}""")
        UserManager.instance.saveUser(runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 1, openId = "booking-${System.nanoTime()}"))
        }.data!!)
        val detail = Robolectric.buildActivity(NormalBedRoomDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            NormalBedRoomDetailActivity::class.java).putExtra("roomId", room).putExtra("floorId", 1)).setup().get()
        list(detail.findViewById(R.id.bedList), 4).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.bedImg).performClick()
        settle { ShadowDialog.getLatestDialog() is BookingBedDialog }
        val booking = ShadowDialog.getLatestDialog()

        // Back is sent the way the start presses it. The dialog must stay up and the screen under
        // it must not finish.
        start.StartRun.back(detail)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(booking.isShowing)
        assertFalse(detail.isFinishing)
        booking.findViewById<View>(R.id.closeImg).fingerTap()
        // Waits until the dialog is gone and the server shows bed 1 with no user, i.e. userId 0.
        settle { !booking.isShowing && runBlocking { ApiManager.getApiService().getSleepRoom(room) }.data!!.userData!![1].userId == 0 }
        assertEquals(0, runBlocking { ApiManager.getApiService().getSleepRoom(room) }.data!!.userData!![1].userId)
        // Advances the looper clock 300 ms, so tasks posted with delays up to that run inside this
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
    }

    /** A two-floor dorm: each floor button shows only where it can go, and a finger's tap on its word moves the floor. */
    @Test
    fun eachFloorButtonShowsWhereItCanGoAndItsTapMovesTheFloor() {
        // Two floors with one fixed room each, so the room number on row 0 tells which floor is
        // showing.
        StoreFixture.config("""{"sleepConfig": {"floors": [{"rooms": [{"id": 3000001, "name": "寝室", "beds": 4}]},
            {"rooms": [{"id": 3000002, "name": "寝室", "beds": 4}]}]}}""")
        UserManager.instance.saveUser(runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 1, openId = "floors-${System.nanoTime()}"))
        }.data!!)
        val dorm = Robolectric.buildActivity(PublicBedRoomsActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            PublicBedRoomsActivity::class.java).putExtra("totalFloor", 2)).setup()
        val rooms = dorm.get().findViewById<RecyclerView>(R.id.roomList)
        val up = dorm.get().findViewById<View>(R.id.upFloorImg)
        val down = dorm.get().findViewById<View>(R.id.downFloorImg)
        // Row 0's room number, or null while the row is not yet bound.
        fun room() = rooms.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.noTv)?.text?.toString()
        // single() fails if the window holds no view with that text, or more than one.
        fun word(text: String) = ArrayList<View>().also { dorm.get().window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()
        waitFor { room() == "3000001" }
        // floor 1 has no 下一层, the top floor no 上一层
        for ((label, hidden, to) in listOf(Triple("上一层", down, "3000002"), Triple("下一层", up, "3000001"))) {
            assertFalse(hidden.isShown)
            word(label).tap()
            waitFor { room() == to }
            assertEquals(to, room())
        }
        dorm.close()
    }

    /** One's sleeping screen, of a user in bed 1 of a new room, asleep since now (or booked, [status] -2). */
    private fun sleepingScreen(status: Int = 1): MySleepingActivity {
        // The 2_000_000 offset gives each sleeping screen its own room, apart from the other
        // tests' rooms.
        val room = (System.currentTimeMillis() / 1000 % 1_000_000).toInt() + 2_000_000
        StoreFixture.config("""{"sleepConfig": {"floors": [{"rooms": [{"id": $room, "name": "寝室", "beds": 4}]}]}}""")
        val user = runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 1, openId = "asleep-${System.nanoTime()}"))
        }.data!!
        UserManager.instance.saveUser(user)
        val now = System.currentTimeMillis() / 1000
        // The sleep record is written straight into the store: bed 1, started now, planned to end
        // 8 × 3600 = 28800 s later. status is the caller's, 1 or -2.
        StoreFixture.user(user.id, """{"sleep": {"id": "asleep-$room", "floorId": 1, "roomId": $room, "bedId": 1,
            "status": $status, "sleepStartTime": $now, "planEndTime": ${now + 8 * 3600}}}""")
        // The screen gets no extras, so what it shows can only come from the stored record; the
        // wait ends once the time label is filled.
        val sleeping = Robolectric.buildActivity(MySleepingActivity::class.java).setup().get()
        settle { sleeping.findViewById<TextView>(R.id.sleepTimeTv)?.text?.isNotEmpty() == true }
        return sleeping
    }

    /** The statistics' title bar has no sure job and shows no 确定; the sleeping screen's, 商城, shows and a finger on it opens the store. */
    @Test
    fun aTitleBarsSureSquareShowsOnlyWhereItHasAJob() {
        val charts = Robolectric.buildActivity(StatisticsChartActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // With GraphicsMode not native, isShown still reflects visibility flags up the view tree.
        assertFalse(charts.findViewById<View>(R.id.ivToolbarSure).isShown)
        assertFalse(charts.findViewById<View>(R.id.ivToolbarSureWord).isShown)

        val sleeping = sleepingScreen()
        val store = sleeping.findViewById<TextView>(R.id.ivToolbarSureWord)
        assertEquals("商城", store.text.toString())
        store.tap()
        // The tap is expected to start the store screen and nothing else first.
        assertEquals(SleepDressStoreActivity::class.java.name, shadowOf(sleeping).nextStartedActivity?.component?.className)
    }

    /** The sleeping screen's third square says 打卡, and a finger on the word opens the check-in park. */
    @Test
    fun theSleepingScreensCheckInWordOpensTheCheckInPark() {
        val sleeping = sleepingScreen()
        val checkIn = sleeping.findViewById<TextView>(R.id.ivToolbarThirdWord)
        assertEquals("打卡", checkIn.text.toString())
        checkIn.tap()
        assertEquals(ParkOfSignInActivityV269::class.java.name, shadowOf(sleeping).nextStartedActivity?.component?.className)
    }

    /** The sleeping screen's 商城 square stands 8dp after the drawn word before it: 白噪音 asleep, 打卡 booked. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSleepingScreensStoreSquareStandsApartFromTheWordBeforeIt() {
        // Each pair is a status and the word expected just before 商城: 白噪音 while asleep, 打卡 when
        // booked.
        for ((status, before) in listOf(1 to "白噪音", -2 to "打卡")) {
            val square = sleepingScreen(status).findViewById<View>(R.id.ivToolbarSure)
            val bar = square.parent as ViewGroup
            // Of the shown siblings that start left of the square, the one reaching furthest right
            // is the word just before it. maxBy throws if there is none.
            val word = (0 until bar.childCount).map(bar::getChildAt).filter { it.isShown && it.left < square.left }.maxBy { it.right } as TextView
            assertEquals(before, word.text.toString())
            // The drawn end of the text: the view's left, plus its left padding, plus the right
            // edge of the text's first line. This can end before the view's own right edge.
            val drawnEnd = word.left + word.totalPaddingLeft + word.layout.getLineRight(0)
            // 8dp in pixels depends on density, e.g. 8 × 2.75 = 22 px.
            assertTrue("商城's square touches $before", square.isShown && square.left - drawnEnd >= 8 * bar.resources.displayMetrics.density)
        }
    }

    /** A VIP room's title bar, reached from the dorm's floor: 一键入睡 stands whole on the screen, and a finger on it offers VIP. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aVipRoomsOneKeySleepWordStandsWholeOnTheScreenAndItsTapOffersVip() {
        // The 4_000_000 offset keeps this room apart from the other tests. isVip makes the room
        // row open the VIP detail screen.
        val room = (System.currentTimeMillis() / 1000 % 1_000_000).toInt() + 4_000_000
        StoreFixture.config("""{"sleepConfig": {"floors": [{"rooms": [{"id": $room, "name": "寝室二", "beds": 4, "isVip": true}]}]}}""")
        UserManager.instance.saveUser(runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 1, openId = "vip-room-${System.nanoTime()}"))
        }.data!!)
        val area = Robolectric.buildActivity(LiveAreaActivity::class.java).setup().get()
        area.findViewById<View>(R.id.bedRoomImg).performClick()
        settle { shadowOf(area).peekNextStartedActivity() != null }
        val floor = Robolectric.buildActivity(PublicBedRoomsActivity::class.java, shadowOf(area).nextStartedActivity).setup().get()
        list(floor.findViewById(R.id.roomList), 1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val vip = Robolectric.buildActivity(VipBedRoomDetailActivity::class.java, shadowOf(floor).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val word = vip.findViewById<TextView>(R.id.ivToolbarSureWord)
        assertEquals("一键入睡", word.text.toString())
        // Screen x of the word, plus its left padding, plus the measured text width gives where
        // the last glyph ends. This must not pass the screen width.
        val at = IntArray(2).also(word::getLocationOnScreen)
        val drawnEnd = at[0] + word.totalPaddingLeft + word.paint.measureText(word.text.toString())
        assertTrue("一键入睡 ends at $drawnEnd", drawnEnd <= word.resources.displayMetrics.widthPixels)
        word.tap()
        // The tap must leave a one-key-sleep dialog showing, not merely create one.
        assertTrue(ShadowDialog.getLatestDialog().let { it is OneKeySleepDialog && it.isShowing })
    }

    /** The dorm building's count pill shows whole, clear of the title bar drawn after it, and a finger on 返回 still closes the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBuildingsCountShowsClearOfTheTitleBarAndBackStillCloses() {
        StoreFixture.config("""{"sleepConfig": {"floors": [{"rooms": [{"id": 4000001, "name": "寝室", "beds": 8}]}]}}""")
        UserManager.instance.saveUser(runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 1, openId = "count-${System.nanoTime()}"))
        }.data!!)
        val area = Robolectric.buildActivity(LiveAreaActivity::class.java).setup().get()
        val count = area.findViewById<TextView>(R.id.openTimeTv)
        // The count text carries the 正在睡眠： prefix only once the dorm data has loaded.
        waitFor { count.text.startsWith("正在睡眠：") }
        fun rect(view: View) = Rect().also { view.getGlobalVisibleRect(it) }
        val pill = rect(count)
        // A global visible rect the same size as the view means no ancestor clips the pill.
        assertTrue("$pill", count.isShown && pill.width() == count.width && pill.height() == count.height)
        // clear of each other shown view of the screen: the title bar (返回 and its square) and the rooms' squares and words
        val screen = count.parent as ViewGroup
        // Every other shown sibling with a size must not overlap the pill. Zero-sized or hidden
        // ones are skipped, since their rects say nothing.
        for (other in (0 until screen.childCount).map(screen::getChildAt).filter { it !== count && it.isShown && it.width > 0 && it.height > 0 }) {
            assertFalse("${count.text} $pill under ${rect(other)}", Rect.intersects(pill, rect(other)))
        }
        area.findViewById<View>(R.id.ivToolbarBackWord).tap()
        // 返回 must still finish the screen after the layout checks.
        assertTrue(area.isFinishing)
    }
}
