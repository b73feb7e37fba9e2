/*
 * Drives the timetable list screen under Robolectric against a local schedule backend whose
 * address the class setup stores before any test runs. Each test signs in a new user through the
 * API, builds the screen, acts on it with clicks or touch events, and waits with settle until the
 * screen shows the expected state. It then reads the timetables back through the same API, so the
 * check covers what the server stored as well as what the list shows.
 */
package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.resp.ScheduleListResp
import com.solnevik.schedule.swipeLikeAFinger
import com.solnevik.schedule.tapLikeAFinger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AllSchedulesTest {
    companion object {
        /**
         * Runs once for the class, so every test here shares one backend and the address stored
         * under schedule.baseUrl.
         */
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /**
     * Polls done for at most 10 seconds of wall-clock time; each round runs the main looper's due
     * tasks and sleeps 20 ms, giving background work time to post its results. A timeout ends the
     * loop quietly, so the assertions that follow report the failure.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more pass runs anything posted by the round in which done became true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives a size in EXACTLY mode, so the list is measured at a fixed 1080x1920 instead of
     * whatever the test window holds.
     */
    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    /** Builds the screen [intent] starts, after checking that it starts that screen. */
    private fun <T : Activity> opened(cls: Class<T>, intent: Intent?): T {
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * The timetable tab's switch button opens AllSchedulesActivity on the user's timetables; "+" adds
     * one that shows as a row, and tapping that row makes it the timetable the app opens on.
     */
    @Test
    fun aTimetableAddedAndPickedBecomesTheCurrentOne() {
        // data!! fails the test at once if the backend's answer carries no user.
        val user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(user)

        // Robolectric records the start instead of launching it, so opened checks the recorded
        // intent's component and builds MainActivity from it.
        MainActivity.start(RuntimeEnvironment.getApplication(), 2)
        val main = opened(MainActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // The switch button may be inflated only after the tab's content loads, so the test waits
        // for it to exist before clicking.
        settle { main.findViewById<View>(R.id.ivSwitchSchedule) != null }
        main.findViewById<View>(R.id.ivSwitchSchedule).performClick()
        // The list is started for a result, which the test reads once the picked row finishes the
        // list.
        val started = shadowOf(main).nextStartedActivityForResult
        val all = opened(AllSchedulesActivity::class.java, started.intent)
        val rows = all.findViewById<RecyclerView>(R.id.recycler)
        // A new user starts with a single timetable.
        settle { rows.adapter!!.itemCount == 1 }
        assertEquals(1, rows.adapter!!.itemCount)

        all.findViewById<View>(R.id.ivAdd).performClick()
        settle { rows.adapter!!.itemCount == 2 }
        // Row 1 gets no view holder until the list has been measured and laid out, so the test
        // scrolls to it and lays the list out by hand.
        rows.scrollToPosition(1); rows.measure(exactly(1080), exactly(1920)); rows.layout(0, 0, 1080, 1920)
        val added = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("课表2", added.findViewById<TextView>(R.id.scheduleNameTv).text.toString())

        added.findViewById<View>(R.id.outLayout).performClick()
        settle { all.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(all).resultCode)
        val tables = runBlocking { ApiManager.getApiService().getTimeTable() }.data!!.tables!!
        // The picked timetable must be the only one named 课表2, and the server must now mark it as
        // the default.
        assertTrue(tables.single { it.name == "课表2" }.default == true)
    }
    /** A finger's tap: a touch down and up at the view's centre, through its window. */
    private fun tap(v: View) {
        // Position in the window, not in the parent, so the touch lands where this view lies on
        // screen.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share event time 0, so no long press can fire. The touch goes to the
            // root view, so any view covering the centre takes it first. For example, a 200x80
            // view at (40, 100) is touched at (140, 140).
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
            // Moving the clock 300 ms lets the click that the up event posts run before the next
            // step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    /** In the list's edit mode (编辑) a tapped row is renamed: an empty name is refused, a new one kept on the server. */
    @Test
    fun aTimetableRenamedInTheEditModeKeepsItsName() {
        UserManager.instance.saveUser(runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10, openId = "rename-" + System.nanoTime()))
        }.data!!)
        // visible() attaches the activity to a window, which the location lookups and touch
        // dispatch in tap need.
        val all = Robolectric.buildActivity(AllSchedulesActivity::class.java).setup().visible().get()
        val rows = all.findViewById<RecyclerView>(R.id.recycler)
        settle { rows.childCount == 1 }
        tap(all.findViewById(R.id.right_option_tv))
        tap(rows.getChildAt(0).findViewById(R.id.outLayout))
        val form = ShadowDialog.getLatestDialog()
        // A name of only a space must count as empty and be refused with a toast.
        form.findViewById<EditText>(R.id.scheduleNameEdt).setText(" ")
        tap(form.findViewById(R.id.ivSure))
        assertEquals("请输入课表名称", lastToast())
        form.findViewById<EditText>(R.id.scheduleNameEdt).setText("Autumn term")
        tap(form.findViewById(R.id.ivSure))
        settle { !form.isShowing }
        assertEquals("Autumn term", rows.getChildAt(0).findViewById<TextView>(R.id.scheduleNameTv).text.toString())
        val tables = runBlocking { ApiManager.getApiService().getTimeTable() }.data!!.tables!!
        // The fresh user's only timetable now carries the new name on the server.
        assertEquals(listOf("Autumn term"), tables.map { it.name })
    }

    /** A finger's swipe on a timetable's row opens its delete; tapped and confirmed (删除), the timetable is gone from the list and the server. */
    @Test
    fun aSwipedTimetableIsDeletedFromTheList() {
        UserManager.instance.saveUser(runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10, openId = "delete-" + System.nanoTime()))
        }.data!!)
        // Adds the second timetable through the API before the screen opens, so the list loads two
        // rows.
        runBlocking { ApiManager.getApiService().postTimeTable(ScheduleListResp(name = "Spare", firstDay = "2026-09-01")) }
        val all = Robolectric.buildActivity(AllSchedulesActivity::class.java).setup().visible().get()
        val rows = all.findViewById<RecyclerView>(R.id.recycler)
        // Waits for row 1 to have a height as well, because a swipe on a row that has not been
        // laid out has nothing to move.
        settle { rows.childCount == 2 && rows.getChildAt(1).height > 0 }
        val spare = rows.getChildAt(1)
        assertEquals("Spare", spare.findViewById<TextView>(R.id.scheduleNameTv).text.toString())
        spare.swipeLikeAFinger()
        // Gives the swipe's animation time to reveal the delete button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        spare.findViewById<View>(R.id.ivDel).tapLikeAFinger()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSure).tapLikeAFinger()
        settle { rows.adapter!!.itemCount == 1 }
        assertEquals(1, rows.adapter!!.itemCount)
        val tables = runBlocking { ApiManager.getApiService().getTimeTable() }.data!!.tables!!
        // Exactly one timetable is left, and it is not the one named Spare.
        assertEquals(listOf(false), tables.map { it.name == "Spare" })
    }
}
