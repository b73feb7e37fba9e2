/*
 * Drives the timetable tab's sticker panel, add-menu items, holiday page and pasted courses the
 * way a user does, against an in-process schedule server whose address is set once per class. Each
 * test gets a new account from newVisitor, opens MainActivity on the timetable page through
 * openTimetable, then taps through views with tap and waits on settle until the UI or the server
 * reflects the step. Activities started along the way are read from the shadow's next started
 * intent and built by opened, so each step must run in the order a user would take it. A few tests
 * build a sticker view or adapter directly, with no activity or server round trip.
 */
package com.solnevik.schedule.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import backend.StoreFixture
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.AddLessonsActivity
import com.solnevik.schedule.activities.AllSchedulesActivity
import com.solnevik.schedule.activities.CameraActivity
import com.solnevik.schedule.activities.IdentifyPictureActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.SelectSchoolsActivity
import com.solnevik.schedule.adapter.StickerAdapter
import com.solnevik.schedule.beans.common.AddLessonDataBean
import com.solnevik.schedule.beans.req.CreateCurriculumBody
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.StickersExtraData
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.itembinders.ScheduleItemBinder
import com.solnevik.schedule.widgets.CopyOptionTextView
import com.solnevik.schedule.widgets.StickerView
import com.solnevik.schedule.widgets.StickerViewGroup
import kotlinx.coroutines.runBlocking
import me.simple.picker.widget.TextPickerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The timetable tab's sticker panel, its add menu's items, its holiday page and a pasted course, tapped as a finger does. */
@RunWith(RobolectricTestRunner::class)
class TimetableMenuAndStickersTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            // The server must be running and its URL set before any test touches ApiManager, so
            // the property is set in a class-level hook rather than per test.
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val api get() = ApiManager.getApiService()

    /**
     * Runs before every test: a fresh openId, made unique with nanoTime, gives each test its own
     * server account, and the local timetable is cleared so no earlier test's grid shows first.
     */
    @Before
    fun newVisitor() {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "menu-" + System.nanoTime()))
        }.data!!)
        UserManager.instance.saveScheduleData(null)
    }

    /**
     * Polls done for at most ten seconds, idling the main looper 100 ms at a time and sleeping 20
     * ms so work off the main thread, such as server calls, gets real time too. It returns whether
     * or not done became true, so callers assert afterwards.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // A further 600 ms idle lets delayed main-thread work that follows the awaited change,
        // such as animations, finish before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** A finger's tap: a touch down and up at the view's centre, through its window. */
    private fun tap(v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // The down and up share one down time, so the view treats the up as ending the same
        // gesture, while the event time follows the real clock.
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0)
            v.rootView.dispatchTouchEvent(e)
            // Events come from a pool, so each one is returned once dispatched.
            e.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; a group with no
     * match below it, or any other view, gives null.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && getText().toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The add menu's item, once the add button has opened the menu. */
    private fun menuItem(f: ScheduleFragment, text: String): View {
        tap(f.mBinding.addLessonImage)
        return shadowOf(app).latestPopupWindow.contentView.withText(text)!!
    }

    /**
     * Asserts the intent targets cls before building it; a null intent fails here, since its class
     * name is null.
     */
    private fun <T : Activity> opened(cls: Class<T>, intent: Intent?): T {
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().visible().get()
    }

    /**
     * Two waits are needed: first for the ScheduleFragment to be attached and its view shown, then
     * for the current week page's holder to be laid out, since page() is null until then.
     */
    private fun openTimetable(): Pair<MainActivity, ScheduleFragment> {
        val main = opened(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("viewPagerPos", 2))
        var f: ScheduleFragment? = null
        settle { f = main.supportFragmentManager.fragments.filterIsInstance<ScheduleFragment>().firstOrNull(); f?.view?.isShown == true }
        settle { f!!.page() != null }
        return main to f!!
    }

    /**
     * The ViewPager's first child is its inner RecyclerView, and the page is the holder at the
     * current item, or null while none is bound.
     */
    private fun ScheduleFragment.page() = (mBinding.viewPager.getChildAt(0) as RecyclerView)
        .findViewHolderForAdapterPosition(mBinding.viewPager.currentItem) as? ScheduleItemBinder.VH

    /**
     * Lists the lesson labels in the grid's child order; it throws if the page is not yet bound.
     */
    private fun courses(f: ScheduleFragment) = f.page()!!.binding.lessonWeekView.let { grid ->
        (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tvLesson).text.toString() }
    }

    @Test
    fun aTappedStickerShowsOnTheWeekAndIsKeptOnceSaved() {
        // A 40-pixel yellow PNG in the cache dir is the sticker art, served to the panel through
        // its file URI in the material config.
        val art = File(app.cacheDir, "star.png").apply {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }
                .compress(Bitmap.CompressFormat.PNG, 100, outputStream())
        }
        StoreFixture.config("""{"materials":{"3":{"key":"","mainData":[{"coverPicture":"","createTime":"","id":1,
            "lastModificationTime":"","name":"Shapes","sort":1,"materialData":[{"code":"star","picture":"${art.toURI()}"}]}]}}}""")
        val (first, f) = openTimetable()
        tap(f.mBinding.stickerImage)
        val stickers = f.mBinding.stickerList
        // The panel loads the single configured material, so one row means the list is ready to
        // tap.
        settle { stickers.childCount == 1 }
        tap(stickers.getChildAt(0))
        settle { f.page()!!.getStickerList().isNotEmpty() }
        assertEquals(listOf("star"), f.page()!!.getStickerList().map { it.code })

        tap(f.mBinding.saveStickerText)
        // Saving is awaited through the stored timetable's sticker data, then the panel is
        // expected to be hidden.
        settle { UserManager.instance.getScheduleData()?.stickersExtraData?.contains("star") == true }
        assertEquals(View.GONE, f.mBinding.stickerWrapper.visibility)
        // Opened again with no local copy: the week shows the saved sticker.
        first.finish()
        UserManager.instance.saveScheduleData(null)
        val (_, again) = openTimetable()
        settle { again.page()!!.getStickerList().isNotEmpty() }
        assertEquals(listOf("star"), again.page()!!.getStickerList().map { it.code })
    }

    /** A row of the sticker list binds its picture, and a tap on it picks that sticker. */
    @Test
    fun aStickerListRowBindsAndATapPicksIt() {
        var picked: MaterialData? = null
        // The click callback only records the picked item, so the test checks the row's binding
        // and click wiring alone.
        val list = StickerAdapter(app) { picked = it }.apply { data = listOf(MaterialData(code = "star")) }
        val row = list.onCreateViewHolder(FrameLayout(app), 0)
        list.onBindViewHolder(row, 0)
        row.itemView.performClick()
        assertEquals("star", picked?.code)
    }

    /** A sticker scaled twice and turned keeps its scale whatever the turn, so the saved scale is the one shown. */
    @Test
    fun aTurnedStickersScaleIsItsOwn() {
        val sticker = StickerView("star", "", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), FrameLayout(app))
        sticker.setScale(2f)
        for (turn in listOf(60f, 30f, 90f)) { // 60°, 90° and 180° in all
            sticker.setRotate(turn)
            assertEquals(2f, sticker.getScale(), 0.001f)
        }
    }

    /** A sticker scaled down keeps its corner icons full size, so a finger on the delete icon's outer part deletes it. */
    @Test
    fun aShrunkStickersDeleteIconTakesAFingerOnItsOuterPart() {
        val art = File(app.cacheDir, "square.png").apply {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, outputStream())
        }
        val week = StickerViewGroup(app).apply { canTouchSticker = true }
        // The group is given a 1000 by 1000 window, so the sticker's coordinates below are window
        // coordinates.
        Robolectric.buildActivity(Activity::class.java).setup().visible().get().setContentView(week, ViewGroup.LayoutParams(1000, 1000))
        week.addStickers(listOf(StickersExtraData.Sticker("square", art.toURI().toString(), scale = 0.5f)))
        settle { week.getStickerList().isNotEmpty() }
        assertEquals(listOf(0.5f), week.getStickerList().map { it.scale })
        // Halved about its centre the sticker spans 50..150, its delete icon drawn full size about (150, 50).
        val half = BitmapFactory.decodeResource(app.resources, R.drawable.ic_sticker_del).width / 2f
        // Two taps follow: the sticker's centre first, then a point 0.8 of half the icon width
        // outward past the top-right corner in both axes, outside the halved art but inside the
        // full-size icon; with a 40-pixel icon that is (166, 34). The list must then be empty.
        for ((x, y) in listOf(100f to 100f, 150f + half * 0.8f to 50f - half * 0.8f)) for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(0, 0, action, x, y, 0).also { week.dispatchTouchEvent(it) }.recycle()
        }
        assertEquals(emptyList<Any>(), week.getStickerList())
    }

    /** 添加课程 opens the course form; its time, tapped, opens the picker, and the course is saved at the picked time. */
    @Test
    fun theAddMenusCourseItemSavesACourseAtThePickedTime() {
        val (main, f) = openTimetable()
        tap(menuItem(f, "添加课程"))
        val add = opened(AddLessonsActivity::class.java, shadowOf(main).nextStartedActivity)
        add.findViewById<EditText>(R.id.etClassName).setText("Physics")
        tap(add.findViewById(R.id.viewLessonTime))
        val time = ShadowDialog.getLatestDialog()
        // Picker rows are zero-based: row 1 of the week picker, row 2 of the start and row 3 of
        // the end become week 2 and periods 3 to 4, which the saved course is checked against.
        listOf(R.id.pvWeek to 1, R.id.pvStart to 2, R.id.pvEnd to 3).forEach { (id, row) -> time.findViewById<TextPickerView>(id).scrollToPosition(row) }
        // The duration label updates from the pickers, so it is awaited before confirming.
        settle { time.findViewById<TextView>(R.id.tvLessonDuration).text.toString() == "周二3~4" }
        tap(time.findViewById(R.id.ivSure))
        tap(add.findViewById(R.id.ivToolbarSure))
        settle { add.isFinishing }
        // The server copy is read, not the grid, so the check covers the course as saved; single()
        // also fails if more than one course exists.
        val saved = runBlocking { api.getScheduleData() }.data!!.detailsData.single()
        assertEquals(listOf("Physics", 2, 3, 4), listOf(saved.className, saved.week, saved.startClassSort, saved.endClassSort))
    }

    /** A classroom saved with a course is offered under the classroom field of the next course form, once that field is tapped. */
    @Test
    fun aSavedClassroomIsOfferedWhenTheNextCoursesClassroomIsTapped() {
        val (main, f) = openTimetable()
        tap(menuItem(f, "添加课程"))
        val first = opened(AddLessonsActivity::class.java, shadowOf(main).nextStartedActivity)
        first.findViewById<EditText>(R.id.etClassName).setText("Physics")
        first.findViewById<EditText>(R.id.etClassRoom).setText("A101")
        tap(first.findViewById(R.id.viewLessonTime))
        // The time dialog is confirmed untouched, so the first course takes the pickers' initial
        // time; only its classroom matters here.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivSure))
        tap(first.findViewById(R.id.ivToolbarSure))
        settle { first.isFinishing }
        tap(menuItem(f, "添加课程"))
        val next = opened(AddLessonsActivity::class.java, shadowOf(main).nextStartedActivity)
        tap(next.findViewById(R.id.etClassRoom))
        // The classroom history is searched only under its own field, and the match must be shown,
        // not merely present.
        val offered = next.findViewById<View>(R.id.historyOfRoom).withText("A101")
        assertEquals(true, offered?.isShown)
    }

    @Test
    fun theAddMenusPhotoItemOpensTheCameraWhoseShotIsSentToBeRead() {
        val (main, f) = openTimetable()
        tap(menuItem(f, "拍照导入"))
        val camera = opened(CameraActivity::class.java, shadowOf(main).nextStartedActivity)
        // The camera's shot button is found by its label inside its flow view.
        tap(camera.findViewById<View>(R.id.flowCamera).withText("拍照")!!)
        val schools = opened(SelectSchoolsActivity::class.java, shadowOf(camera).nextStartedActivity)
        // The remaining-reads count is the label the school page shows for a new account.
        assertEquals("剩余识别次数：5", schools.findViewById<TextView>(R.id.identify_number_tv).text.toString())
        // The school type is picked before the start button is tapped, and the test only checks
        // which activity that tap starts.
        tap(schools.findViewById(R.id.high_student_tv))
        tap(schools.findViewById(R.id.start_btn))
        val reading = shadowOf(schools).nextStartedActivity
        assertEquals(IdentifyPictureActivity::class.java.name, reading.component?.className)
    }

    @Test
    fun theHolidayPagesCreateButtonOpensTheTimetableList() {
        val (main, f) = openTimetable()
        val weeks = f.mBinding.choiceWeekList
        // The week list's last entry is scrolled into view first, so its holder exists to be
        // tapped.
        weeks.scrollToPosition(weeks.adapter!!.itemCount - 1)
        settle { weeks.findViewHolderForAdapterPosition(weeks.adapter!!.itemCount - 1) != null }
        tap(weeks.findViewHolderForAdapterPosition(weeks.adapter!!.itemCount - 1)!!.itemView)
        settle { f.view?.findViewById<View>(R.id.createNewScheduleImage)?.isShown == true }
        // Tapping that entry turns the tab into its holiday page, checked by the toolbar title.
        assertEquals("假期中", f.mBinding.toolbarTitle.text.toString())
        tap(f.requireView().findViewById(R.id.createNewScheduleImage))
        opened(AllSchedulesActivity::class.java, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aPastedCourseIsSavedIntoTheEmptyCell() {
        val (main, f) = openTimetable()
        // The copied course sits in AppPrefs for the paste to read; its own week 1 and periods 1
        // to 2 differ from the target cell, so the check shows the pasted course takes the cell's
        // week and periods.
        AppPrefs.detailsData = ScheduleData.DetailsData("", 1, 1, 2, "Chemistry", "A1", "", "Wu", 0, mutableListOf(1, 2))
        // The copy pop-up as the grid places it over an empty cell (Wednesday, periods 3 and 4); its show()
        // stops on hidden colour literals, so it is put in the window here.
        val paste = CopyOptionTextView(main).apply { setStartAndEndData(AddLessonDataBean(3, 3, 4)) }
        (main.window.decorView as ViewGroup).addView(paste)
        // Tapping needs a laid-out view with a real size, so the pop-up's width is awaited first.
        settle { paste.width > 0 }
        tap(paste.findViewById(R.id.right_tv))
        // The grid showing only the pasted course confirms it was saved and loaded back onto the
        // empty timetable.
        settle { courses(f) == listOf("Chemistry") }
        val saved = runBlocking { api.getScheduleData() }.data!!.detailsData.single()
        assertEquals(listOf(3, 3, 4), listOf(saved.week, saved.startClassSort, saved.endClassSort))
    }
}
