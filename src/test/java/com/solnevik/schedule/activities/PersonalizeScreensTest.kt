package com.solnevik.schedule.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.configs.AppConfig
import com.solnevik.schedule.beans.resp.SchoolsData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID

/** The timetable's theme preview, and the school choice of the timetable photo import. */
@RunWith(RobolectricTestRunner::class)
class PersonalizeScreensTest {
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
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The row that shows [text], scrolled into view. */
    private fun RecyclerView.rowWith(text: String): View = (0 until adapter!!.itemCount).firstNotNullOf { i ->
        scrollToPosition(i)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(i)?.itemView?.takeIf { text in it.texts() }
    }

    private val themeBefore = AppPrefs.themeId

    /** The theme lives in a store that outlasts the test in this JVM: later tests find the one they had. */
    @After
    fun restoreTheme() {
        AppConfig.setThemeId(themeBefore)
    }

    @Before
    fun newVisitor() {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
    }

    /** A theme of the theme list opens its preview; using it there makes it the timetable's theme and closes the list. */
    @Test
    fun themeUsedFromItsPreviewBecomesTheTimetablesTheme() {
        val themes = Robolectric.buildActivity(ThemeListActivity::class.java).setup().get()
        val rows = themes.findViewById<RecyclerView>(R.id.recyclerView)
        settle { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.rowWith("青柠の夏天").performClick()

        val preview = Robolectric.buildActivity(ThemePreviewActivity::class.java, shadowOf(themes).nextStartedActivity)
            .setup().get()
        preview.findViewById<View>(R.id.ivToolbarSure).performClick()
        settle { preview.isFinishing }
        assertTrue(preview.isFinishing)
        assertEquals("6", AppPrefs.themeId)
        assertTrue(themes.isFinishing)
    }

    /**
     * A timetable photo the reader could not read leads to the school choice, which shows the failure and the
     * reads left; a school kind chosen there sends the photo to be read again as that kind.
     */
    @Test
    fun unreadPhotoLeadsToTheSchoolChoiceWhichReadsItAgain() {
        val photo = File(System.getProperty("java.io.tmpdir"), "timetable-photo.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71)) }
        val reading = Robolectric.buildActivity(IdentifyPictureActivity::class.java, Intent().putExtra("filePath", photo.path)
            .putExtra("schoolData", SchoolsData(4, "", "Some University"))).setup().get()
        settle { shadowOf(reading).peekNextStartedActivity() != null }

        val schools = Robolectric.buildActivity(SelectSchoolsActivity::class.java, shadowOf(reading).nextStartedActivity)
            .setup().get()
        assertEquals(View.VISIBLE, schools.findViewById<View>(R.id.identify_failed).visibility)
        assertEquals("剩余识别次数：4", schools.findViewById<TextView>(R.id.identify_number_tv).text.toString())
        schools.findViewById<View>(R.id.high_student_tv).performClick()
        schools.findViewById<View>(R.id.start_btn).performClick()
        val again = shadowOf(schools).nextStartedActivity
        assertEquals(IdentifyPictureActivity::class.java.name, again.component?.className)
        assertEquals(3, (again.getSerializableExtra("schoolData") as SchoolsData).SchoolCode)
        assertEquals(photo.path, again.getStringExtra("filePath"))
    }
}
