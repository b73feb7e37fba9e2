package com.solnevik.schedule.activities.note

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.note.dialog.ChangeNoteBookOrderDialog
import app.note.dialog.NoteBookVipDialog
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import com.solnevik.schedule.pressLikeAFinger
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.R
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.schedule.activities.AddOrUpdateNoteActivity
import com.solnevik.schedule.beans.req.EditNoteBookReq
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.fragments.DiaryWallpaperFragment
import com.solnevik.schedule.fragments.note.StudyRecordNoteFragment
import com.solnevik.schedule.tap
import com.solnevik.schedule.waitFor
import com.solnevik.schedule.beans.req.PostNoteBody
import com.solnevik.schedule.beans.resp.note.NoteCover
import backend.StoreFixture
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.UUID

/**
 * The notebook form (CommonNewNoteBookActivity) through its create and edit pages, from the notebook list, the notebook
 * home's write button and search, and the note editor's wallpaper panel.
 */
@RunWith(RobolectricTestRunner::class)
class NoteBookScreensTest {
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

    /** The list's row [i], once its window has laid it out. */
    private fun RecyclerView.row(i: Int): View {
        waitFor { findViewHolderForAdapterPosition(i)?.itemView?.let { it.isLaidOut && it.height > 0 } == true }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Before
    fun newVisitor() {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
    }

    /** The screens a test opened, closed after it: one left open still reloads on the notes' events, after it. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun framesEnd() {
        // A tab's transition and the pager's scroll end while this test's screen is up, not in a frame at the next
        // test's start, where MotionLayout found no ActivityThread; a late answer to a screen left open would ask for one.
        runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        opened.asReversed().forEach { it.close() }
    }

    /** The notes list's notebook list, once loaded (its last row is the add button). */
    private fun bookList(main: NoteMainActivity, rows: Int): RecyclerView {
        val list = main.supportFragmentManager.fragments.filterIsInstance<StudyRecordNoteFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.listView)
        settle { list.adapter?.itemCount == rows }
        assertEquals(rows, list.adapter?.itemCount)
        return list
    }

    /** The empty list's add button opens the create page; the notebook saved there shows in the list. */
    @Test
    fun createdNoteBookShowsInTheList() {
        val main = Robolectric.buildActivity(NoteMainActivity::class.java).setup().also { opened.add(it) }.get()
        bookList(main, 1).row(0).findViewById<View>(R.id.addNewBook).performClick()

        val create = Robolectric.buildActivity(CreateNewNoteBookActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().also { opened.add(it) }.get()
        create.findViewById<EditText>(R.id.nameValueEdt).setText("Physics")
        create.findViewById<View>(R.id.ivToolbarSure).performClick()
        settle { create.isFinishing }
        assertTrue(create.isFinishing)

        assertTrue("Physics" in bookList(main, 2).row(0).texts())
    }

    /** A finger on a notebook's name opens the notebook (its settings button lies beside the name, not over it). */
    @Test
    fun aFingerOnANoteBooksNameOpensIt() {
        runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Physics", 0)) }
        val main = Robolectric.buildActivity(NoteMainActivity::class.java).setup().also { opened.add(it) }.get()
        bookList(main, 2).row(0).findViewById<View>(R.id.noteBookNameTv).tap()
        assertEquals(NoteRecordListActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    /** A locked notebook's row shows its lock flag off its name. */
    @Test
    fun aLockedNoteBooksFlagLiesOffItsName() {
        runBlocking { api.editNoteBook(EditNoteBookReq(1, 0, 0, "", "Physics", 0)) }
        val main = Robolectric.buildActivity(NoteMainActivity::class.java).setup().also { opened.add(it) }.get()
        val row = bookList(main, 2).row(0)
        val box = { v: View -> IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val flag = row.findViewById<View>(R.id.passwordFlag)
        assertTrue(flag.isShown)
        assertFalse("${box(flag)} ${box(row.findViewById(R.id.noteBookNameTv))}", Rect.intersects(box(flag), box(row.findViewById(R.id.noteBookNameTv))))
    }

    /** The notes home's 更多 pop-up: each item's word opens its job (the create page, the order dialog, grid and list, the password's VIP offer). */
    @Test
    fun eachWordOfTheMorePopUpOpensItsJob() {
        runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Physics", 0)) }
        val main = Robolectric.buildActivity(NoteMainActivity::class.java).setup().also { opened.add(it) }.get()
        val list = bookList(main, 2)
        val item = { word: String ->
            main.findViewById<View>(R.id.moreImageWord).tap()
            shadowOf(main.application).latestPopupWindow.contentView.withText(word)!!.tap()
        }
        item("新建本子")
        assertEquals(CreateNewNoteBookActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        item("排序")
        assertTrue(ShadowDialog.getLatestDialog().let { it is ChangeNoteBookOrderDialog && it.isShowing })
        ShadowDialog.getLatestDialog().dismiss()
        item("列表/网格")
        assertTrue(list.layoutManager is GridLayoutManager)
        item("列表/网格")
        assertFalse(list.layoutManager is GridLayoutManager)
        item("密码")
        assertTrue(ShadowDialog.getLatestDialog().let { it is NoteBookVipDialog && it.isShowing })
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && getText().toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** A notebook's settings button opens the edit page with its name; the new name saved there shows in the list, with no lock flag. */
    @Test
    fun renamedNoteBookShowsInTheList() {
        runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Physics", 0)) }
        val main = Robolectric.buildActivity(NoteMainActivity::class.java).setup().also { opened.add(it) }.get()
        bookList(main, 2).row(0).findViewById<View>(R.id.settingClickArea).performClick()

        val edit = Robolectric.buildActivity(EditNoteBookActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().also { opened.add(it) }.get()
        val name = edit.findViewById<EditText>(R.id.nameValueEdt)
        assertEquals("Physics", name.text.toString())
        name.setText("Chemistry")
        edit.findViewById<View>(R.id.ivToolbarSure).performClick()
        settle { edit.isFinishing }
        assertTrue(edit.isFinishing)

        val row = bookList(main, 2).row(0)
        settle { "Chemistry" in row.texts() }
        assertTrue("Chemistry" in bookList(main, 2).row(0).texts())
        assertEquals(View.GONE, bookList(main, 2).row(0).findViewById<View>(R.id.passwordFlag).visibility)
    }

    /**
     * In a diary book, the write button opens the note editor; its wallpaper button shows the wallpaper panel
     * (DiaryWallpaperFragment), whose plain wallpaper, picked there, becomes the note's and the next notes' one.
     */
    @Test
    fun plainWallpaperPickedInTheEditorsPanel() {
        val bookId = runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Diary", 1)) }.data!!
        AppPrefs.setNoteWallpaper("{\"Code\":\"rain\",\"Picture\":\"rain.png\"}")
        val book = Robolectric.buildActivity(NoteRecordListActivity::class.java, Intent()
            .putExtra("bookId", bookId).putExtra("type", 1).putExtra("title", "Diary")).setup().also { opened.add(it) }.get()
        book.findViewById<View>(R.id.writeNoteImg).performClick()
        val editor = Robolectric.buildActivity(AddOrUpdateNoteActivity::class.java, shadowOf(book).nextStartedActivity)
            .setup().also { opened.add(it) }.get()
        editor.findViewById<View>(R.id.ivNoteWallPaper).performClick()
        settle { editor.supportFragmentManager.fragments.any { it is DiaryWallpaperFragment } }
        val panel = editor.supportFragmentManager.fragments.filterIsInstance<DiaryWallpaperFragment>().single()
        panel.requireView().findViewById<RecyclerView>(R.id.rvWallPaper).row(0).performClick()
        settle { AppPrefs.getNoteWallpaper().isEmpty() }
        assertEquals("", AppPrefs.getNoteWallpaper())
    }

    /** With no notebook, the notebook home, drawn, shows no write button (it would have no notebook to write in). */
    @Test
    fun theHomeWithNoNoteBookShowsNoWriteButton() {
        val main = Robolectric.buildActivity(NoteMainActivity::class.java).setup().also { opened.add(it) }.get()
        bookList(main, 1).row(0)
        val decor = main.window.decorView
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        assertFalse(main.findViewById<View>(R.id.writeNoteImg).isShown)
    }

    /** With two notebooks, the notebook home's write button shows and opens the note editor in the first one. */
    @Test
    fun theHomesWriteButtonOpensTheEditorInTheFirstNoteBook() {
        val first = runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Physics", 0)) }.data!!
        runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Chemistry", 0)) }
        val main = Robolectric.buildActivity(NoteMainActivity::class.java).setup().also { opened.add(it) }.get()
        bookList(main, 3)
        main.findViewById<View>(R.id.writeNoteImg).tap()
        val editor = shadowOf(main).nextStartedActivity
        assertEquals(AddOrUpdateNoteActivity::class.java.name, editor.component?.className)
        assertEquals(first, editor.getIntExtra("bookId", -1))
    }

    /**
     * On the notebook home and inside the notebook, the search bar tapped by a finger opens the search; a word typed
     * there shows whole and lists the note that holds it, whose row a finger reaches, and 取消 closes the search again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSearchListsTheNoteOfAWord() {
        val book = runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Physics", 0)) }.data!!
        runBlocking { api.postNoteMainData(PostNoteBody().apply { bookId = book; type = 0; title = "Optics"; content = "Light bends" }) }
        search(Robolectric.buildActivity(NoteMainActivity::class.java).setup().also { opened.add(it) }.get())
        search(Robolectric.buildActivity(NoteRecordListActivity::class.java, Intent()
            .putExtra("bookId", book).putExtra("type", 0).putExtra("title", "Physics")).setup().also { opened.add(it) }.get())
    }

    /** 取消 on the notebook home's search, once the search has closed, leaves no search results over the home. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aClosedSearchLeavesNoResultsOverTheHome() {
        val home = Robolectric.buildActivity(NoteMainActivity::class.java).setup().also { opened.add(it) }.get()
        val decor = home.window.decorView
        val drawn = { decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))) }
        val bar = home.findViewById<View>(R.id.searchBg)
        fun barColor() = (bar.background as? GradientDrawable)?.color?.defaultColor
        bar.tap()
        waitFor { drawn(); barColor() == Color.parseColor("#F2F2F2") }
        home.findViewById<View>(R.id.cancelTv).tap()
        waitFor { drawn(); barColor() == Color.WHITE }
        assertFalse(home.findViewById<View>(R.id.searchResView).isShown)
    }

    private fun search(screen: Activity) {
        // The MotionLayout moves on as its window is drawn (as the start draws each step); Robolectric's frames don't draw.
        val decor = screen.window.decorView
        val drawn = { decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))) }
        val bar = screen.findViewById<View>(R.id.searchBg)
        bar.tap()
        val edit = screen.findViewById<EditText>(R.id.searchEdt)
        // The search is open once its transition has ended: the screen then clears and focuses the field, the bar grey.
        waitFor { drawn(); (bar.background as GradientDrawable).color?.defaultColor == Color.parseColor("#F2F2F2") }
        assertTrue(edit.isShown && edit.hasFocus())
        edit.setText("Light")
        val list = screen.findViewById<View>(R.id.searchResView).findViewById<RecyclerView>(R.id.listView)
        val rows = { (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.bgView)?.let { b -> b.isShown && b.height > 0 } == true } }
        waitFor { drawn(); rows().isNotEmpty() }
        assertEquals(listOf("Optics"), rows().map { it.findViewById<TextView>(R.id.titleTv).text.toString() })
        assertTrue("the field's ${edit.height}px, less its padding, cuts its ${edit.lineHeight}px line",
            edit.height - edit.totalPaddingTop - edit.totalPaddingBottom >= edit.lineHeight)
        rows().single().findViewById<View>(R.id.bgView).tapLikeAFinger()
        assertEquals(AddOrUpdateNoteActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        screen.findViewById<View>(R.id.cancelTv).tap()
        waitFor { drawn(); !edit.isShown }
        assertFalse(edit.isShown)
    }

    /** A note's row in its notebook, long-pressed by a finger, shows 删除/移动; 删除, confirmed, deletes the note. */
    @Test
    fun aLongPressedNoteIsDeleted() {
        val book = runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Physics", 0)) }.data!!
        runBlocking { api.postNoteMainData(PostNoteBody().apply { bookId = book; type = 0; title = "Optics"; content = "Light bends" }) }
        val screen = Robolectric.buildActivity(NoteRecordListActivity::class.java, Intent()
            .putExtra("bookId", book).putExtra("type", 0).putExtra("title", "Physics")).setup().also { opened.add(it) }.get()
        val list = screen.findViewById<View>(R.id.recordView).findViewById<RecyclerView>(R.id.listView)
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.id == R.id.rootFrame && it.isShown && it.height > 0 } }
        waitFor { row() != null }
        row()!!.pressLikeAFinger()
        val delete = row()!!.findViewById<View>(R.id.deleteImg)
        waitFor { delete.height > 0 }
        assertTrue(delete.isShown && row()!!.findViewById<View>(R.id.moveToImg).isShown)
        delete.tapLikeAFinger()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSure).tap()
        val notes = { runBlocking { api.getNoteMainData(mapOf("bookId" to "$book", "type" to "0")) }.data.orEmpty() }
        waitFor { notes().isEmpty() }
        assertEquals(0, notes().size)
    }

    /** A notebook's edit page deletes it once its dialog is confirmed. */
    @Test
    fun aNoteBookIsDeletedFromItsEditPage() {
        runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Physics", 0)) }
        val main = Robolectric.buildActivity(NoteMainActivity::class.java).setup().also { opened.add(it) }.get()
        bookList(main, 2).row(0).findViewById<View>(R.id.settingClickArea).tap()
        val edit = Robolectric.buildActivity(EditNoteBookActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().also { opened.add(it) }.get()
        edit.findViewById<View>(R.id.deleteTv).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSure).tap()
        waitFor { edit.isFinishing }
        assertTrue(edit.isFinishing)
        assertEquals(0, runBlocking { api.getNoteBook(0) }.data!!.list!!.size)
    }

    /**
     * A notebook with no preset cover, given one on its edit page (as a tap on a cover's row picks it; the rows' hidden
     * colours keep a finger off them here), asks before back leaves the unsaved change.
     */
    @Test
    fun aCoverPickedForANoteBookWithoutOneAsksBeforeBackLeaves() {
        runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Physics", 0)) }
        val main = Robolectric.buildActivity(NoteMainActivity::class.java).setup().also { opened.add(it) }.get()
        bookList(main, 2).row(0).findViewById<View>(R.id.settingClickArea).tap()
        val edit = Robolectric.buildActivity(EditNoteBookActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().also { opened.add(it) }.get()
        edit.selectedCover = NoteCover(0, 7, "", 0, 0, 0)
        edit.findViewById<View>(R.id.ivToolbarBack).tap()
        assertFalse(edit.isFinishing)
        assertEquals("确定退出编辑吗？", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    /** The note editor's wallpaper button opens its panel, whose rows show the configured wallpapers. */
    @Test
    fun theEditorsWallpaperPanelShowsTheConfiguredWallpapers() {
        StoreFixture.config("""{"materials":{"5":{"key":"k","mainData":[{"createTime":"","id":1,"lastModificationTime":"",
            "name":"all","sort":0,"materialData":[{"code":"rain","picture":"rain.png"},{"code":"sky","picture":"sky.png"}]}]}}}""")
        val bookId = runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Diary", 1)) }.data!!
        val editor = Robolectric.buildActivity(AddOrUpdateNoteActivity::class.java, Intent()
            .putExtra("bookId", bookId).putExtra("type", 1)).setup().also { opened.add(it) }.get()
        editor.findViewById<View>(R.id.ivNoteWallPaper).tap()
        val shown = { editor.supportFragmentManager.fragments.filterIsInstance<DiaryWallpaperFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.rvWallPaper)?.let { list -> (0 until list.childCount)
                .count { list.getChildAt(it).isShown && list.getChildAt(it).height > 0 } } ?: 0 }
        waitFor { shown() == 3 }
        assertEquals(3, shown())
    }

    /** The notes home's 日记 tab, tapped by a finger, turns its pager to the diary shelf. */
    @Test
    fun diaryTabShowsTheDiaryShelf() {
        val main = Robolectric.buildActivity(NoteMainActivity::class.java).setup().also { opened.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.dayRecordTv).tapLikeAFinger()
        assertEquals(1, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }
}
