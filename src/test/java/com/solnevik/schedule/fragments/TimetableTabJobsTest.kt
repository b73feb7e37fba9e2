/*
 * Drives MainActivity's timetable tab under Robolectric against a local schedule server, using the
 * server's own API both to prepare data and to check what the screen saved. Each test gets a new
 * visitor account with one course, opens the tab, and polls until the week grid is laid out. It
 * then clicks, taps or sends raw touch events, and checks the dialogs shown, the activities
 * started, the values cached in UserManager or AppPrefs and the server's table. Every helper idles
 * the main looper after acting, so posted callbacks, dialogs and responses are handled before the
 * next check. An in-memory ContentProvider registered under the calendar authority receives the
 * calendar writes of the last test.
 */
package com.solnevik.schedule.fragments

import android.Manifest
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.CalendarContract
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.AddLessonsActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.ThemeListActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.req.CreateCurriculumBody
import com.solnevik.schedule.beans.req.EditCurrentClassBody
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.SettingScheduleBody
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.databinding.ItemScheduleBinding
import com.solnevik.schedule.dialogs.ShareDialog
import com.solnevik.schedule.widgets.schedule.WeekLessonView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yanzhenjie.permission.bridge.BridgeActivity
import kotlinx.coroutines.runBlocking
import me.simple.picker.widget.TextPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** The timetable tab's buttons and the grid's events, through MainActivity's tab and the local backend. */
@RunWith(RobolectricTestRunner::class)
class TimetableTabJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            // The server started here stays up for every test in the class, and its base URL is
            // published under the "schedule.baseUrl" property.
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /** The system calendar (the device's provider), in memory: rows by table, the events' ones found by description. */
    class Calendar : ContentProvider() {
        val tables = HashMap<String, MutableList<ContentValues>>()
        override fun onCreate() = true
        /**
         * getOrPut creates an empty table on first use, so a query or delete on an unseen table
         * finds nothing instead of failing.
         */
        private fun rows(uri: Uri) = tables.getOrPut(uri.pathSegments[0]) { mutableListOf() }
        /**
         * The selection string and sort order are ignored. A row matches when its DESCRIPTION is
         * among the selection args, or always when the args are null. A null projection yields
         * only an _ID column.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(p ?: arrayOf(CalendarContract.Calendars._ID)).apply {
                // Each matching row becomes a cursor row in the projection's column order; a
                // column the row lacks reads as null.
                rows(uri).filter { a == null || it.getAsString(CalendarContract.Events.DESCRIPTION) in a }
                    .forEach { row -> addRow(columnNames.map { row.get(it) }) }
            }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The stored row is a copy of the values the caller passed.
            val row = ContentValues(values)
            // Without a caller-given _id, the id is the table's size plus one. The third insert
            // into an empty table gets 3, but after a delete an id can repeat.
            if (!row.containsKey("_id")) row.put("_id", rows(uri).size + 1)
            rows(uri).add(row)
            // The returned URI ends with the id, for example .../events/3, so the caller can read
            // the id back.
            return ContentUris.withAppendedId(uri, row.getAsLong("_id"))
        }
        override fun delete(uri: Uri, s: String?, a: Array<out String>?): Int {
            // This uses the same DESCRIPTION match as query, so null args empty the whole table;
            // the count removed is returned.
            val gone = rows(uri).filter { a == null || it.getAsString(CalendarContract.Events.DESCRIPTION) in a }
            rows(uri).removeAll(gone)
            return gone.size
        }
        override fun getType(uri: Uri): String? = null
        /**
         * Updates change nothing and report zero rows.
         */
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * Both are getters, so each use fetches the current application and API service.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val api get() = ApiManager.getApiService()

    /**
     * Polls the condition for up to 10 s of wall-clock time, idling the main looper and sleeping
     * 20 ms between checks so background threads can deliver responses. A timeout does not throw:
     * the caller's following assertion reports it.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // This last idle runs whatever was posted after the final check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A new visitor with one course on Monday's first two periods of weeks 1 to 3, no room and no teacher. */
    @Before
    fun visitorWithACourse() {
        // An account of its own (the device's visitor account is other tests' too).
        val user = runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10, openId = "timetable-" + System.nanoTime())) }.data!!
        // The new user becomes current, and the cached schedule is cleared so nothing from an
        // earlier test stays in UserManager.
        UserManager.instance.saveUser(user)
        UserManager.instance.saveScheduleData(null)
        val course = CreateCurriculumBody().apply {
            className = "Linear Algebra"; colorId = 0; week = 1; startClassSort = 1; endClassSort = 2; weekDataList = mutableListOf(1, 2, 3)
        }
        runBlocking { api.createOrUpdateCurriculum(course) }
    }

    /**
     * Reads the timetable as the server holds it, so checks do not depend on what the screen
     * shows.
     */
    private fun serverTable(): ScheduleData = runBlocking { api.getScheduleData() }.data!!

    private fun openTimetable(): Pair<MainActivity, ScheduleFragment> {
        // The viewPagerPos extra 2 selects the timetable tab; setup() takes the activity through
        // create, start, resume and visible.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("viewPagerPos", 2)).setup().get()
        var f: ScheduleFragment? = null
        // The fragment is looked up by type on each poll because it attaches after setup. The
        // first wait is for its view, the second for a laid-out grid.
        settle { f = main.supportFragmentManager.fragments.filterIsInstance<ScheduleFragment>().firstOrNull(); f?.view != null }
        settle { grid(f!!) != null }
        return main to f!!
    }

    private fun grid(f: ScheduleFragment): WeekLessonView? {
        // ViewPager2's first child is its internal RecyclerView. The current page's holder is
        // found there by the pager's current item.
        val pages = f.mBinding.viewPager.getChildAt(0) as RecyclerView
        @Suppress("UNCHECKED_CAST")
        val page = pages.findViewHolderForAdapterPosition(f.mBinding.viewPager.currentItem) as? BindingViewHolder<ItemScheduleBinding>
        // Null until the page is bound and laid out with a non-zero width, which is what
        // openTimetable waits for.
        return page?.binding?.lessonWeekView?.takeIf { it.width > 0 }
    }

    private fun names(f: ScheduleFragment) =
        grid(f)?.let { g -> (0 until g.childCount).map { g.getChildAt(it).findViewById<TextView>(R.id.tvLesson).text.toString() } }

    /** The dialog on top, laid out so that its lists have rows. */
    private fun dialog(): Dialog {
        // Idling first lets a dialog posted by the last action show before the latest one is
        // taken.
        shadowOf(Looper.getMainLooper()).idle()
        val d = ShadowDialog.getLatestDialog()
        d.window!!.decorView.apply {
            // An exact 1080×1920 measure and layout gives the dialog's RecyclerViews their rows.
            // Without it, childCount can be zero and row() finds nothing.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        return d
    }

    /**
     * Depth-first collection of the text of every TextView, EditText subclasses included; other
     * non-group views add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The row of the dialog's list that shows the text. */
    private fun Dialog.row(text: String): View {
        val list = findViewById<RecyclerView>(R.id.buildRv)
        // Only the rows currently attached to buildRv are searched, and the match is a substring.
        // first() throws when no row matches, failing the test right there.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { r -> r.texts().any { text in it } }
    }

    private fun click(v: View) {
        // performClick bypasses touch dispatch. The 600 ms of looper time that follows runs
        // delayed callbacks.
        v.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    }

    /** A finger's tap on [v] through its window, then the time a user takes before the next one. */
    private fun tap(v: View) {
        v.tapLikeAFinger()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    }

    @Test
    fun aTappedCourseShowsItsDetailThenIsRenamedThenDeleted() {
        val (_, f) = openTimetable()
        // The test proceeds only when the grid shows exactly the one course.
        settle { names(f) == listOf("Linear Algebra") }
        click(grid(f)!!.getChildAt(0))
        val detail = dialog()
        assertTrue(detail.findViewById<View>(R.id.buildRv).texts().contains("Linear Algebra"))
        // Guards against a null room or teacher being rendered as the text "null".
        assertFalse("a course without room or teacher shows null", detail.findViewById<View>(R.id.buildRv).texts().any { "null" in it })

        tap(detail.findViewById(R.id.btnEdit))
        val editor = dialog()
        assertTrue("the theme's colours show", editor.findViewById<View>(R.id.rvColor).isShown)
        editor.findViewById<EditText>(R.id.etClassName).setText("Calculus")
        // Its time, tapped, opens the picker: Tuesday, periods 1 and 2.
        tap(editor.findViewById(R.id.viewLessonTime))
        val time = dialog()
        // Picker position 1 is expected to be saved as week 2 on the server, as checked below.
        time.findViewById<TextPickerView>(R.id.pvWeek).scrollToPosition(1)
        // The time picker is confirmed first; the editor's own confirm then saves the course.
        tap(time.findViewById(R.id.ivSure))
        tap(editor.findViewById(R.id.ivSure))
        settle { names(f) == listOf("Calculus") }
        assertEquals(listOf("Calculus"), names(f))
        // The server holds exactly one course, renamed and moved.
        assertEquals(listOf("Calculus" to 2), serverTable().detailsData.map { it.className to it.week })

        // the saved course, tapped with a finger, shows its detail again
        tap(grid(f)!!.getChildAt(0))
        val again = dialog()
        assertTrue(again.isShowing && again.findViewById<View>(R.id.buildRv).texts().contains("Calculus"))
        // Delete on the detail opens a further dialog whose list must offer the row 仅第1周.
        tap(again.findViewById(R.id.btnDel))
        val delete = dialog()
        assertTrue(delete.row("仅第1周").texts().any { "仅第1周" in it })
        // After confirming, week 1's grid is empty while the server keeps the course for weeks 2
        // and 3, so only week 1 left its weekDataList.
        tap(delete.findViewById(R.id.btnDel))
        settle { names(f) == emptyList<String>() }
        assertEquals(emptyList<String>(), names(f))
        assertEquals(listOf(2, 3), serverTable().detailsData.single().weekDataList)
    }

    /** The grid scrolls under the week bar: a course in periods 9-10, below the window, is scrolled to and opens its detail; an empty cell there adds a course. */
    @Test
    fun aLatePeriodsCourseAndEmptyCellAreReachedByScrolling() {
        runBlocking { api.createOrUpdateCurriculum(CreateCurriculumBody().apply {
            // A second course in column 4, periods 9 to 10, lies below the first window of the
            // grid.
            className = "Night Lab"; colorId = 0; week = 4; startClassSort = 9; endClassSort = 10; weekDataList = mutableListOf(1, 2, 3)
        }) }
        val (main, f) = openTimetable()
        settle { names(f)?.size == 2 }
        val grid = grid(f)!!
        // first() throws when no block is titled "Night Lab".
        val course = (0 until grid.childCount).map { grid.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvLesson).text == "Night Lab" }
        println("PROBE tvLesson width=" + course.findViewById<TextView>(R.id.tvLesson).width + " course=" + course.width + " grid=" + grid.width)
        course.fingerTap()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        val detail = dialog()
        assertTrue(detail.isShowing && detail.findViewById<View>(R.id.buildRv).texts().contains("Night Lab"))
        // Dismissing the detail lets the following touches reach the activity's window.
        detail.dismiss()
        // Monday's period 9, beside it: a tap places the add block, a second tap on it opens the course form there.
        val at = IntArray(2).also { course.getLocationInWindow(it) }
        // x is the grid's left edge plus half a block width, the middle of the first column. The y
        // below is the course's top plus a quarter of its two-period height, the middle of period
        // 9.
        val left = IntArray(2).also { grid.getLocationInWindow(it) }[0] + course.width / 2f
        // Each tap gets its own down time, and 600 ms of looper time passes between the two taps.
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // Dispatching to the decor view routes the touch through the window's own
                // hit-testing, so the grid's current scroll position applies.
                main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, action, left, at[1] + course.height / 4f, 0))
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(AddLessonsActivity::class.java.name, started?.component?.className)
        // getIntExtra defaults to 0, so a missing extra shows as 0 in the list.
        assertEquals(listOf(1, 9, 9), listOf("week", "startSort", "endSort").map { started.getIntExtra(it, 0) })
    }

    /** Weeks begun on Sunday with the weekend hidden (five columns): Monday's first column, under its course, adds a Monday course. */
    @Test
    fun anEmptyMondayCellAddsAMondayCourseInSundayWeeksOfFiveDays() {
        runBlocking { api.setRemind(SettingScheduleBody(20, 7)) }
        val (main, f) = openTimetable()
        settle { names(f) == listOf("Linear Algebra") }
        // The only course is child 0, occupying periods 1 to 2.
        val course = grid(f)!!.getChildAt(0)
        val at = IntArray(2).also { course.getLocationInWindow(it) }
        // period 3: a tap places the add block, a second tap on it opens the course form there
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // y is the block's top plus 1.25 times its two-period height, that is 2.5 periods
                // down, the middle of period 3, in the course's own column.
                main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, action, at[0] + course.width / 2f, at[1] + course.height * 1.25f, 0))
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(listOf(1, 3, 3), listOf("week", "startSort", "endSort").map { started.getIntExtra(it, 0) })
    }

    /** The add block, dragged from period 3 down past a course on periods 4-5 to period 7, offers none of the course's periods. */
    @Test
    fun aBlockDraggedPastACourseDoesNotTakeInItsPeriods() {
        // Chemistry takes periods 4 to 5 in the same column as Linear Algebra.
        runBlocking { api.createOrUpdateCurriculum(CreateCurriculumBody().apply {
            className = "Chemistry"; colorId = 0; week = 1; startClassSort = 4; endClassSort = 5; weekDataList = mutableListOf(1, 2, 3)
        }) }
        val (main, f) = openTimetable()
        settle { names(f)?.size == 2 }
        // Indexing by name picks the periods 1 to 2 block, whatever order the grid's children are
        // in.
        val course = grid(f)!!.getChildAt(names(f)!!.indexOf("Linear Algebra"))
        val at = IntArray(2).also { course.getLocationInWindow(it) }
        // course.height / 2 is one period's height, so y = top + (period − 0.5) periods. For
        // example, 3f gives 2.5 periods down, the middle of period 3, and 7f gives 6.5 periods
        // down.
        fun touch(down: Long, after: Long, action: Int, period: Float) = main.window.decorView.dispatchTouchEvent(
            MotionEvent.obtain(down, down + after, action, at[0] + course.width / 2f, at[1] + course.height / 2f * (period - 0.5f), 0))
        // a tap places the block on period 3; a finger then drags it down to period 7 and lifts
        val tap = SystemClock.uptimeMillis()
        touch(tap, 0, MotionEvent.ACTION_DOWN, 3f)
        touch(tap, 50, MotionEvent.ACTION_UP, 3f)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        val down = SystemClock.uptimeMillis()
        touch(down, 0, MotionEvent.ACTION_DOWN, 3f)
        // The finger moves half a period every 16 ms, from 3.5 to 7 at i = 8, crossing Chemistry's
        // periods 4 and 5.
        for (i in 1..8) touch(down, 16L * i, MotionEvent.ACTION_MOVE, 3f + i / 2f)
        touch(down, 150, MotionEvent.ACTION_UP, 7f)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        // Passes only when no activity was started at all; any started form, whatever its periods,
        // makes the value non-null and fails.
        assertEquals(null, shadowOf(main).nextStartedActivity?.let { s -> listOf("startSort", "endSort").map { s.getIntExtra(it, 0) } })
    }

    @Test
    fun theSettingsDialogKeepsTheFirstWeekdaySharesAndOpensThemesWhileTheReminderStaysVipOnly() {
        val (main, f) = openTimetable()
        click(f.mBinding.settingImage)
        click(dialog().row("每周起始日"))
        val firstDay = dialog()
        // Picker position 1 is expected to store firstWeek 7, both in the cache and on the server.
        firstDay.findViewById<TextPickerView>(R.id.pvFirstDay).scrollToPosition(1)
        click(firstDay.findViewById(R.id.ivSure))
        settle { UserManager.instance.getScheduleData()?.firstWeek == 7 }
        assertEquals(7, serverTable().firstWeek)
        assertEquals(7, UserManager.instance.getScheduleData()!!.firstWeek)

        // The reminder is for VIPs: a visitor's tap on its switch goes to the VIP offer and closes the dialog, saving nothing.
        click(f.mBinding.settingImage)
        val settings = dialog()
        // The switch sits inside the 上课提醒 row of the settings list.
        click(settings.row("上课提醒").findViewById(R.id.v_switch))
        assertFalse(settings.isShowing)
        assertFalse(AppPrefs.isScheduleIsRemind)
        assertFalse(serverTable().isRemind)

        click(f.mBinding.settingImage)
        click(dialog().findViewById(R.id.share_constraint))
        val share = ShadowDialog.getLatestDialog() as ShareDialog
        // 微信 and 朋友圈 draw the share card and hand it to the share stand-in; QQ asks for storage first, through
        // AndPermission's bridge (its service bound as the start binds it, its activity asking), and goes on once allowed
        ShareAction.shared.clear()
        for (id in listOf(R.id.wechat_image, R.id.wechat_circle_image)) tap(share.findViewById(id))
        // The property is set only for the QQ tap; the finally block removes it even when an
        // assertion fails, so later tests in the same JVM do not see it.
        System.setProperty("robolectric.bindRealServices", "true")
        try {
            tap(share.findViewById(R.id.qq_image))
            settle { shadowOf(app).peekNextStartedActivity() != null }
            // The bridge activity is built from the intent the app recorded as started.
            val bridge = Robolectric.buildActivity(BridgeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val asked = shadowOf(bridge).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            // Permission is granted on the app's shadow before the result reaches the bridge, so a
            // later permission check agrees with the result.
            bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            // Two shares were recorded earlier, so a size of 3 means QQ's share has arrived.
            settle { ShareAction.shared.size == 3 }
            shadowOf(app).clearNextStartedActivities() // the system's permission prompt
        } finally {
            System.clearProperty("robolectric.bindRealServices")
        }
        // QQ空间 asks the same; storage is allowed now
        tap(share.findViewById(R.id.qq_zone_image))
        assertEquals(listOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE), ShareAction.shared)
        // The share dialog stays open after all four shares.
        assertTrue(share.isShowing)
        share.dismiss()

        click(f.mBinding.settingImage)
        click(dialog().row("个性化设置"))
        assertEquals(ThemeListActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun theCurrentWeekIsSetAndAWeekRowMovesTheGrid() {
        val (_, f) = openTimetable()
        click(f.mBinding.editWeekText)
        val weeks = dialog()
        // Picker position 2 is expected to set the current week to 3.
        weeks.findViewById<TextPickerView>(R.id.picker_week).scrollToPosition(2)
        tap(weeks.findViewById(R.id.ivSure))
        settle { ScheduleFragment.todayWeek == 3 }
        assertEquals(3, ScheduleFragment.todayWeek)
        assertEquals(3, serverTable().nowWeeksNum)

        val rows = f.mBinding.choiceWeekList
        // The week list is measured and laid out by hand so its view holders exist for lookup.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        // Adapter position 2 is week 3, the one marked as current.
        assertTrue(rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.current_tv).visibility == View.VISIBLE)
        // Adapter positions and pager pages count from 0 and weeks from 1, so row 4 shows page 4,
        // which is week 5.
        click(rows.findViewHolderForAdapterPosition(4)!!.itemView)
        settle { f.mBinding.viewPager.currentItem == 4 }
        assertEquals(4, f.mBinding.viewPager.currentItem)
        assertEquals(5, ScheduleFragment.currentWeek)
        assertEquals("第5周", f.mBinding.toolbarTitle.text.toString())
    }

    /** A term that begins on a Sunday, its weeks beginning on Sunday: today, in its first week, is week 1. */
    @Test
    fun aTermBegunThisSundayInSundayWeeksIsInWeek1() {
        // The latest Sunday, which is today itself when today is a Sunday.
        val sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
        runBlocking {
            // LocalDate.toString gives the ISO form, for example 2024-09-01.
            api.setNowWeeks(EditCurrentClassBody(firstDay = sunday.toString()))
            api.setRemind(SettingScheduleBody(20, 7))
        }
        val (_, f) = openTimetable()
        // This is read right after setup, without waiting.
        assertEquals(1, ScheduleFragment.todayWeek)
        assertEquals("第1周", f.mBinding.toolbarTitle.text.toString())
    }

    /** 本学期总周数: the week picked is kept once the removal of the courses past it is confirmed. */
    @Test
    fun theTermsWeekCountIsStored() {
        val (_, f) = openTimetable()
        click(f.mBinding.settingImage)
        tap(dialog().row("本学期总周数"))
        val weeks = dialog()
        // Picker position 1 is expected to store a term length of 2 weeks.
        weeks.findViewById<TextPickerView>(R.id.picker_week).scrollToPosition(1)
        tap(weeks.findViewById(R.id.ivSure))
        // The course runs into week 3, past the picked length, so a confirmation dialog with
        // btnSure is expected.
        settle { ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSure) != null }
        tap(dialog().findViewById(R.id.btnSure))
        settle { serverTable().weeksNum == 2 }
        assertEquals(2, serverTable().weeksNum)
    }

    @Test
    fun theCalendarButtonWritesTheCoursesOnceTheHostGrantsIt() {
        // Registering under CalendarContract.AUTHORITY sends the app's calendar resolver calls to
        // this in-memory provider.
        val calendar = Robolectric.setupContentProvider(Calendar::class.java, CalendarContract.AUTHORITY)
        // A paid user with reminders on: the calendar only gets the courses of a VIP's reminders (this test's own call).
        UserManager.instance.saveUser(UserManager.instance.getUser()!!.copy(vipState = 1))
        AppPrefs.isScheduleIsRemind = true
        val (main, f) = openTimetable()
        click(f.mBinding.writeCalendarText)
        // This is the last permission request the activity made, which the grant below answers.
        val asked = shadowOf(main).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.WRITE_CALENDAR))
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // Every requested permission is reported as granted, one result per permission.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // The one course runs in weeks 1 to 3, and the test waits for three events and three
        // reminders.
        settle { calendar.tables["events"]?.size == 3 && calendar.tables["reminders"]?.size == 3 }
        assertEquals(List(3) { "Linear Algebra" }, calendar.tables["events"]!!.map { it.getAsString(CalendarContract.Events.TITLE) })
        assertEquals(3, calendar.tables["reminders"]!!.size)
    }
}
