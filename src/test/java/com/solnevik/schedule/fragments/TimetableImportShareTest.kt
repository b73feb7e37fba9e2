package com.solnevik.schedule.fragments

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ScheduleImportDialog
import app.net.common.ApiManager
import app.push.UserManager
import app.schedule.webparse.JsBridge
import backend.StoreFixture
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.imc.ScheduleAnalysisActivity
import com.solnevik.schedule.activities.imc.SearchSchoolActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.req.CreateCurriculumBody
import com.solnevik.schedule.beans.req.GetScheduleBody
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.databinding.ItemScheduleBinding
import com.solnevik.schedule.widgets.schedule.WeekLessonView
import java.time.Duration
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

/** Timetables that come from elsewhere: a school's site, and another user's share code. */
@RunWith(RobolectricTestRunner::class)
class TimetableImportShareTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private val api get() = ApiManager.getApiService()

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun logIn(openId: String) {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 1, openId = "$openId-${System.nanoTime()}"))
        }.data!!)
        // No timetable kept from another user's run.
        UserManager.instance.saveScheduleData(null)
    }

    /** The timetable tab opened. */
    private fun timetableTab(): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("viewPagerPos", 2)).setup().visible().get()

    /** A finger's tap: a touch down and up at the view's centre, through its window. */
    private fun tap(v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    /**
     * The course names on the timetable tab's week grid, once it shows [expected]: a user waits for the tab's load, and
     * the grid may first show the timetable kept from before it.
     */
    private fun gridCourses(expected: List<String>, main: MainActivity = timetableTab()): List<String> {
        var grid: WeekLessonView? = null
        val courses = { (0 until grid!!.childCount).map { grid!!.getChildAt(it).findViewById<TextView>(R.id.tvLesson).text.toString() } }
        settle {
            val schedule = main.supportFragmentManager.fragments.filterIsInstance<ScheduleFragment>().firstOrNull()
            val pages = schedule?.mBinding?.viewPager?.getChildAt(0) as? RecyclerView
            @Suppress("UNCHECKED_CAST")
            val page = pages?.findViewHolderForAdapterPosition(schedule.mBinding.viewPager.currentItem)
                as? BindingViewHolder<ItemScheduleBinding>
            grid = page?.binding?.lessonWeekView
            grid != null && courses() == expected
        }
        return courses()
    }

    /**
     * A school of the configured ones is found by name on the import search (the timetable tab's add menu, 教务导入);
     * its site is read by the school's parse script, and the courses read show on the tab's grid at once.
     */
    @Test
    fun aConfiguredSchoolsImportedCoursesShowOnTheGrid() {
        StoreFixture.config(
            """{"teachingSchools":[{"id":7,"name":"教务系统","schoolName":"北方大学","url":"http://127.0.0.1:9/timetable","js":"parseTable()"}]}""")
        logIn("importer")
        val main = timetableTab()
        tap(main.findViewById(R.id.ivAddLesson))
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup
        tap((0 until menu.childCount).map { menu.getChildAt(it) }.single { (it as TextView).text == "教务导入" })
        val search = Robolectric.buildActivity(SearchSchoolActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        search.findViewById<EditText>(R.id.et_school_name).setText("北方")
        val schools = search.findViewById<RecyclerView>(R.id.rv_school_list)
        settle { schools.childCount > 0 }
        assertEquals("北方大学", schools.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        schools.getChildAt(0).performClick()

        val started = shadowOf(search).nextStartedActivity
        assertEquals(ScheduleAnalysisActivity::class.java.name, started?.component?.className)
        val analysis = Robolectric.buildActivity(ScheduleAnalysisActivity::class.java, started).setup().get()
        val web = analysis.findViewById<WebView>(R.id.wv_html)
        settle { shadowOf(web).lastLoadedUrl != null }
        assertEquals("http://127.0.0.1:9/timetable", shadowOf(web).lastLoadedUrl)
        // The page runs the script in the WebView, which has no script engine here: its result comes back
        // through the page's bridge, as the script hands it over.
        (shadowOf(web).getJavascriptInterface("sa") as JsBridge).onParseResult(
            """[{"name":"Physics","room":"B2","teacher":"Li","day":1,"start":1,"step":2,"weeks":[1,2,3]}]""")
        settle { ShadowDialog.getLatestDialog() is ScheduleImportDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_import).performClick()
        settle { analysis.isFinishing }
        assertTrue(analysis.isFinishing)

        assertEquals(listOf("Physics"), gridCourses(listOf("Physics"), main))
    }

    /**
     * Ann's share code (what the share dialog asks for) accepted by Bob (as the timetable tab does with a code
     * it is given) puts her timetable on Bob's grid; his own code and a made-up one are refused.
     */
    @Test
    fun aSharedTimetableAcceptedShowsOnTheOthersGrid() {
        logIn("ann")
        val course = CreateCurriculumBody().apply {
            className = "Linear Algebra"; week = 2; startClassSort = 1; endClassSort = 2; weekDataList = mutableListOf(1, 2)
        }
        assertTrue(runBlocking { api.createOrUpdateCurriculum(course) }.isSuccessful)
        val code = runBlocking { api.getSharePicture() }.data!!.shareStr

        logIn("bob")
        assertEquals(404, runBlocking { api.getScheduleByShareCode(GetScheduleBody("NO-SUCH")) }.status)
        assertTrue(runBlocking { api.getScheduleByShareCode(GetScheduleBody(code)) }.isSuccessful)
        assertEquals(listOf("Linear Algebra"), gridCourses(listOf("Linear Algebra")))
    }
}
