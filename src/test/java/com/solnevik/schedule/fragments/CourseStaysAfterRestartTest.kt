package com.solnevik.schedule.fragments

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.net.common.ApiManager
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.activities.AddLessonsActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.databinding.ItemScheduleBinding
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.widgets.schedule.LessonView
import com.solnevik.schedule.widgets.schedule.WeekLessonView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CourseStaysAfterRestartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /** Runs the main looper until [done] holds; the app's requests finish on Dispatchers.IO. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** MainActivity opened on the timetable tab, as the timetable shortcut opens it. */
    private fun openTimetable(): ActivityController<MainActivity> = Robolectric.buildActivity(
        MainActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("viewPagerPos", 2)
    ).setup()

    /** The week grid of the page the timetable shows, once the timetable has loaded. */
    private fun weekGrid(main: MainActivity): WeekLessonView {
        var grid: WeekLessonView? = null
        settle {
            val schedule = main.supportFragmentManager.fragments.filterIsInstance<ScheduleFragment>().firstOrNull()
            val pages = schedule?.mBinding?.viewPager?.getChildAt(0) as? RecyclerView
            @Suppress("UNCHECKED_CAST")
            val page = pages?.findViewHolderForAdapterPosition(schedule.mBinding.viewPager.currentItem)
                as? BindingViewHolder<ItemScheduleBinding>
            grid = page?.binding?.lessonWeekView?.takeIf { it.width > 0 }
            grid != null
        }
        return grid!!
    }

    private fun tap(view: WeekLessonView, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun courseNames(grid: WeekLessonView) =
        (0 until grid.childCount).map { grid.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvLesson).text.toString() }

    /**
     * A course added from an empty cell of the week grid (AddLessonsActivity, saved through
     * api/Main/V2/CreateOrUpdateCurriculum) shows in the grid, and still shows when the app starts
     * again with no local copy of the timetable, from api/Main/GetCurriculumDetails.
     */
    @Test
    fun aCourseAddedOnTheTimetableShowsAfterARestart() {
        val user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(user)
        // No timetable kept from an earlier start: else the grid shows that copy first, and the server's answer,
        // landing between the taps, rebinds the page and drops the placed add block.
        UserManager.instance.saveScheduleData(null)

        val first = openTimetable()
        val main = first.get()
        var grid = weekGrid(main)
        assertEquals(0, grid.childCount)
        // Monday, first period: one tap places the add block, a second tap on it opens the editor.
        tap(grid, 5f, 5f)
        tap(grid, 5f, 5f)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(AddLessonsActivity::class.java.name, started?.component?.className)
        val add = Robolectric.buildActivity(AddLessonsActivity::class.java, started).setup().visible().get()
        add.findViewById<EditText>(R.id.etClassName).setText("Linear Algebra")
        add.findViewById<android.view.View>(R.id.ivToolbarSure).fingerTap()
        settle { add.isFinishing }
        assertTrue(add.isFinishing)
        shadowOf(main).receiveResult(started, shadowOf(add).resultCode, shadowOf(add).resultIntent)

        settle { weekGrid(main).childCount == 1 }
        assertEquals(listOf("Linear Algebra"), courseNames(weekGrid(main)))

        // Started again: the activities are gone and the timetable kept on the device is cleared.
        first.pause().stop().destroy()
        UserManager.instance.saveScheduleData(null)
        val again = openTimetable().get()
        settle { weekGrid(again).childCount == 1 }
        assertEquals(listOf("Linear Algebra"), courseNames(weekGrid(again)))
    }
}
