/*
 * Runs the study statistics and study-music screens against a test backend started once per class.
 * The backend's address is published under the system property schedule.baseUrl before any test
 * runs. Before each test, a fresh user is logged in, and its id is used to seed studies and
 * check-ins through StoreFixture. Each test then builds the activity and polls the main looper
 * with settle until the asynchronously loaded card shows its text. The tests find cards by their
 * child index in chartView, so they depend on the order in which that view adds its cards.
 */
package com.solnevik.schedule.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.push.UserManager
import backend.StoreFixture
import com.solnevik.schedule.R
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.waitFor
import com.solnevik.schedule.activities.signInPark.SignStatisticDetailActivity
import com.solnevik.schedule.beans.req.LoginBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** The statistics page from a user's study, and the study music an operator configured. */
@RunWith(RobolectricTestRunner::class)
class StudyStatisticsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            // This runs once per class before any activity is built, so every screen in these
            // tests sees the same server address.
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /**
     * This idles the main looper every 20 ms until done holds or 10 seconds pass. It returns
     * without failing on a timeout, which leaves the following assertion to report the stale view.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last idle runs anything posted by the step that made done true, and it also runs after
        // a timeout.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * This is set in logIn and keys each StoreFixture item to the logged-in user.
     */
    private var userId = 0

    @Before
    fun logIn() {
        val user = runBlocking {
            // The openId carries System.nanoTime, so each test logs in with a distinct openId.
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 1, openId = "stats-${System.nanoTime()}"))
        }.data!!
        UserManager.instance.saveUser(user)
        userId = user.id
    }

    @Test
    fun theStatisticsPieTotalsTheDaysStudy() {
        // 75 minutes of maths studied this morning.
        val today = LocalDate.now()
        // The study runs from 08:00 to 09:15, which is 75 minutes or 4500 seconds, so the start,
        // end and seconds fields agree.
        StoreFixture.item(userId, "studies", """{"id": "s1", "start": "$today 08:00:00", "end": "$today 09:15:00",
            "seconds": 4500, "content": "数学", "planSelfStudyTime": 60}""")
        val cards = Robolectric.buildActivity(StatisticsChartActivity::class.java).setup().get()
            .findViewById<ViewGroup>(R.id.chartView)
        // The wait is for card 1's totalTime view to exist, because the chart cards fill in only
        // after their data loads.
        settle { cards.getChildAt(1).findViewById<TextView>(R.id.totalTime) != null }
        // AppUtil.formatDuration of 4500 s: 1 hour and 15 minutes (its unit words are hidden literals, left empty).
        assertEquals("总计：115", cards.getChildAt(1).findViewById<TextView>(R.id.totalTime).text.toString())
    }

    /** One of 16 studies kept its plan: the success rate, 6.25%, shows rounded half up. */
    @Test
    fun theSuccessRateRoundsHalfUp() {
        val today = LocalDate.now()
        // Each of the 16 studies lasts 60 seconds, and only i == 0 has a plan of 60 instead of
        // 120. That gives 1/16 = 0.0625, or 6.25%, which rounds half up to 6.3; half-even rounding
        // would give 6.2.
        for (i in 0 until 16) StoreFixture.item(userId, "studies", """{"id": "r$i", "start": "$today 08:00:00",
            "end": "$today 08:01:00", "seconds": 60, "content": "数学", "planSelfStudyTime": ${if (i == 0) 60 else 120}}""")
        val cards = Robolectric.buildActivity(StatisticsChartActivity::class.java).setup().get()
            .findViewById<ViewGroup>(R.id.chartView)
        // This re-reads the view on each call and yields null while card 0 or its text view does
        // not exist yet.
        val rate = { cards.getChildAt(0)?.findViewById<TextView>(R.id.successRateValue)?.text?.toString() }
        // A trailing % marks the rate as filled in, so the assertion does not see a placeholder.
        settle { rate()?.endsWith("%") == true }
        assertEquals("6.3%", rate())
    }

    /**
     * 打卡统计's 更多 (its day chart's, shown once the day has a check-in), below the other cards, scrolled to and tapped
     * like a finger, opens the check-in detail.
     */
    @Test
    fun theCheckInCardsMoreOpensItsDetail() {
        // The check-in record is dated today so that the check-in card's day chart, and its 更多,
        // appear.
        StoreFixture.item(userId, "signIns", """{"id": 1, "name": "Run", "records": [{"day": "${LocalDate.now()}", "at": "${LocalDate.now()} 07:30:00"}]}""")
        val screen = Robolectric.buildActivity(StatisticsChartActivity::class.java).setup().get()
        // Card 6 is the check-in card; it lies below the others and may start off screen.
        val more = screen.findViewById<ViewGroup>(R.id.chartView).getChildAt(6).findViewById<View>(R.id.moreText)
        // This waits until the view is on screen with a nonzero width, so the tap has a laid-out
        // target.
        waitFor { more.isShown && more.width > 0 }
        more.fingerTap()
        // nextStartedActivity consumes the started intent and fails with a null pointer if nothing
        // was started.
        assertEquals(SignStatisticDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** The month study, 起床时间, 入睡时间, sleep and sleep-time cards each read square, 上一页, date, square, 下一页 on one line, the chart below. */
    @Test
    fun eachCardsDateRowLiesOnOneLineAboveItsChart() {
        val cards = Robolectric.buildActivity(StatisticsChartActivity::class.java).setup().get()
            .findViewById<ViewGroup>(R.id.chartView)
        // A "~" in card 3's date means a date range has been filled in. The row positions are
        // checked only after that.
        settle { cards.getChildAt(3).findViewById<TextView>(R.id.date).text.contains("~") }
        // Card 6, the check-in card, is left out of this layout check.
        for (card in listOf(2, 3, 4, 5, 7).map(cards::getChildAt)) {
            // The row is listed in its left-to-right reading order, so neighbouring pairs can be
            // compared.
            val row = listOf(R.id.dateLeft, R.id.dateLeftWord, R.id.date, R.id.dateRight, R.id.dateRightWord).map { card.findViewById<View>(it) }
            // Each neighbour must start at or right of its predecessor's right edge, and their
            // vertical ranges must overlap, which means they sit on one line.
            row.zipWithNext { a, b -> assertTrue("${card.findViewById<TextView>(R.id.date).text}: ${a.right} > ${b.left} or not on one line",
                a.right <= b.left && b.top < a.bottom && a.top < b.bottom) }
            // The chart container must start at or below the bottom of the lowest view in the date
            // row.
            assertTrue(card.findViewById<View>(R.id.container).top >= row.maxOf { it.bottom })
        }
    }

    @Test
    fun theStudyMusicListsTheConfiguredSounds() {
        // The two sounds have sort 1 and sort 2, so 海浪 is expected second.
        StoreFixture.config("""{"studySounds": [{"id": 1, "name": "雨声", "url": "https://sounds.example/rain.mp3", "sort": 1},
            {"id": 2, "name": "海浪", "url": "https://sounds.example/sea.mp3", "sort": 2}]}""")
        val focus = Robolectric.buildActivity(StudyFocusActivity::class.java).setup().get()
        focus.findViewById<View>(R.id.iv_study_music).performClick()
        val sounds = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_music_list)
        // The list is filled asynchronously, so the wait is for both configured sounds to be
        // present.
        settle { sounds.adapter?.itemCount == 2 }
        // Measuring and laying out the list makes it bind rows. findViewHolderForAdapterPosition
        // returns null for positions that have no laid-out holder.
        sounds.measure(1080, 1920)
        sounds.layout(0, 0, 1080, 1920)
        assertEquals("海浪", sounds.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_music_name).text.toString())
    }
}
