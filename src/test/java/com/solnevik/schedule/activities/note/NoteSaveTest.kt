package com.solnevik.schedule.activities.note

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.note.dialog.EditRecordTimeDialog
import me.simple.picker.widget.TextPickerView
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.AddOrUpdateNoteActivity
import com.solnevik.schedule.beans.req.EditNoteBookReq
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.PostNoteBody
import com.solnevik.schedule.beans.resp.NoteListItem
import android.Manifest
import android.app.Activity
import android.widget.Button
import android.widget.GridView
import com.sendtion.xrichtext.RichTextEditor
import com.solnevik.schedule.tap
import com.solnevik.schedule.waitFor
import com.zhihu.matisse.ui.MatisseActivity
import java.io.File
import com.solnevik.schedule.itembinders.DiaryFontItemBinder
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The note editor's save (AddOrUpdateNoteActivity) from a notebook's write button, and its picture from the picker. */
@RunWith(RobolectricTestRunner::class)
class NoteSaveTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
            System.setProperty("tencent.cos.host", backend.ScheduleServer.start() + "cos/")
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

    private fun View.firstEditText(): EditText? = when (this) {
        is EditText -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstEditText() }
        else -> null
    }

    private fun openBook(bookId: Int) = Robolectric.buildActivity(NoteRecordListActivity::class.java, Intent()
        .putExtra("bookId", bookId).putExtra("type", 0).putExtra("title", "Physics")).setup().get()

    /** The notes a notebook's screen lists, once it has loaded [count] of them. */
    private fun notes(book: NoteRecordListActivity, count: Int): List<NoteListItem> {
        val list = book.findViewById<View>(R.id.recordView).findViewById<RecyclerView>(R.id.listView)
        // Rows of type 1 are notes (0 month headers, 2 the list's end).
        val notes = { (list.adapter as MultiTypeAdapter).items.filterIsInstance<NoteListItem>().filter { it.itemType == 1 } }
        settle { notes().size == count }
        return notes()
    }

    /**
     * In a notebook, the write button opens the editor; a title and a line typed there and saved close the editor,
     * the notebook lists the note, and a notebook screen opened anew lists it from the server.
     */
    @Test
    fun savedNoteShowsInItsNoteBook() {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        val bookId = runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Physics", 0)) }.data!!
        val book = openBook(bookId)
        assertEquals(0, notes(book, 0).size)
        book.findViewById<View>(R.id.writeNoteImg).performClick()
        val editor = Robolectric.buildActivity(AddOrUpdateNoteActivity::class.java, shadowOf(book).nextStartedActivity)
            .setup().get()
        editor.findViewById<EditText>(R.id.titleTv).setText("Optics")
        editor.findViewById<View>(R.id.richEditor).firstEditText()!!.setText("Light bends in water")
        editor.findViewById<View>(R.id.ivToolbarSure).performClick()
        settle { editor.isFinishing }
        assertTrue(editor.isFinishing)

        assertEquals(listOf("Optics"), notes(book, 1).map { it.title })
        val reopened = openBook(bookId)
        val again = notes(reopened, 1).single()
        assertEquals("Optics", again.title)
        assertTrue(again.content!!.contains("Light"))

        // The note's row, tapped by a finger, opens it in the editor.
        val rows = reopened.findViewById<View>(R.id.recordView).findViewById<RecyclerView>(R.id.listView)
        settle { (0 until rows.childCount).any { rows.getChildAt(it).findViewById<View>(R.id.titleTv) != null } }
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<View>(R.id.titleTv) != null }
        assertTrue("the title runs on from the weekday", row.findViewById<View>(R.id.titleTv).left > row.findViewById<View>(R.id.weekTv).right)
        row.findViewById<View>(R.id.titleTv).tapLikeAFinger()
        val started = shadowOf(reopened).nextStartedActivity
        assertEquals(AddOrUpdateNoteActivity::class.java.name, started.component!!.className)
        // There the note's text reads as it was saved.
        val opened = Robolectric.buildActivity(AddOrUpdateNoteActivity::class.java, started).setup().get()
        settle { opened.findViewById<View>(R.id.richEditor).firstEditText()?.text?.isNotEmpty() == true }
        assertEquals("Light bends in water", opened.findViewById<View>(R.id.richEditor).firstEditText()!!.text.toString())
    }

    /** A note whose text begins with the letters "div" shows that text under its title in the notebook. */
    @Test
    fun aNoteBeginningWithDivShowsItsText() {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        val book = openBook(runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Maths", 0)) }.data!!)
        book.findViewById<View>(R.id.writeNoteImg).tap()
        val editor = Robolectric.buildActivity(AddOrUpdateNoteActivity::class.java, shadowOf(book).nextStartedActivity)
            .setup().get()
        editor.findViewById<EditText>(R.id.titleTv).setText("Fractions")
        editor.findViewById<View>(R.id.richEditor).firstEditText()!!.setText("dividends")
        editor.findViewById<View>(R.id.ivToolbarSure).performClick()
        settle { editor.isFinishing }
        notes(book, 1)
        val rows = book.findViewById<View>(R.id.recordView).findViewById<RecyclerView>(R.id.listView)
        settle { (0 until rows.childCount).any { rows.getChildAt(it).findViewById<View>(R.id.contentTv) != null } }
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<View>(R.id.contentTv) != null }
        assertEquals("dividends", row.findViewById<TextView>(R.id.contentTv).text.toString())
    }

    /** A note whose text goes on in a span (as a note written elsewhere may) shows its words in order in the notebook. */
    @Test
    fun aNoteWithASpanShowsItsWordsInOrder() {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        val bookId = runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Physics", 0)) }.data!!
        runBlocking { api.postNoteMainData(PostNoteBody().apply { this.bookId = bookId; type = 0; title = "Optics"; content = "Light <span>bends</span>" }) }
        val book = openBook(bookId)
        notes(book, 1)
        val rows = book.findViewById<View>(R.id.recordView).findViewById<RecyclerView>(R.id.listView)
        settle { (0 until rows.childCount).any { rows.getChildAt(it).findViewById<View>(R.id.contentTv) != null } }
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<View>(R.id.contentTv) != null }
        assertEquals("Light bends", row.findViewById<TextView>(R.id.contentTv).text.toString())
    }

    /**
     * With a picture on the device (the start's `photo:` step), the editor's picture button opens the picker once
     * storage is allowed; the picture picked there is put in the note and uploaded on save, so the saved note keeps its
     * URL on the COS host (the backend's object host), and the notebook opened again shows the picture from there.
     */
    @Test
    fun aPictureFromThePickerIsKeptInTheSavedNote() {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        val app = RuntimeEnvironment.getApplication()
        start.DevicePhotos.put(app, "beach")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val bookId = runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Travel", 0)) }.data!!
        val editor = Robolectric.buildActivity(AddOrUpdateNoteActivity::class.java, Intent()
            .putExtra("bookId", bookId).putExtra("type", 0)).setup().get()
        // The editor's first-open guide lies over it: a finger taps through its pages first.
        val decor = editor.window.decorView as ViewGroup
        repeat(3) { (0 until decor.childCount).map(decor::getChildAt).lastOrNull { it.javaClass.simpleName == "PageLayout" }?.tap() }
        editor.findViewById<View>(R.id.ivChoiceImage).tap()
        waitFor { shadowOf(editor).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(editor).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, asked.intent).setup().get()
        val grid = picker.window.decorView.findViewWithClass(GridView::class.java)!!
        waitFor { grid.childCount == 1 && grid.getChildAt(0).height > 0 }
        grid.getChildAt(0).tap()
        (grid.parent as ViewGroup).getChildAt(0).findViewWithClass(Button::class.java, last = true)!!.tap()
        assertTrue(picker.isFinishing)
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val rich = editor.findViewById<RichTextEditor>(R.id.richEditor)
        waitFor { rich.getImageCount() == 1 }
        editor.findViewById<EditText>(R.id.titleTv).setText("Beach")
        editor.findViewById<View>(R.id.ivToolbarSure).tap()
        waitFor { editor.isFinishing }
        assertTrue(editor.isFinishing)
        val again = openBook(bookId)
        val url = Regex("<img src=\"([^\"]+)\"").find(notes(again, 1).single().content!!)!!.groupValues[1]
        assertTrue(url, url.startsWith(System.getProperty("tencent.cos.host") + "schedule/user/"))
        val picture = again.findViewById<View>(R.id.recordView).findViewById<ImageView>(R.id.imageView)
        waitFor { picture.drawable != null }
        assertNotNull(picture.drawable)
    }

    /** A new visitor's new notebook of [name], its editor opened for a new note and tapped past its first-open guide. */
    private fun newNoteInANewBook(name: String): AddOrUpdateNoteActivity {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        val bookId = runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", name, 0)) }.data!!
        val editor = Robolectric.buildActivity(AddOrUpdateNoteActivity::class.java, Intent()
            .putExtra("bookId", bookId).putExtra("type", 0)).setup().get()
        val decor = editor.window.decorView as ViewGroup
        repeat(3) { (0 until decor.childCount).map(decor::getChildAt).lastOrNull { it.javaClass.simpleName == "PageLayout" }?.tap() }
        return editor
    }

    /** The editor's title stands a gap apart from 返回 and from 保存's square, its date from its time (text measured as drawn). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theEditorsWordsStandApart() {
        val editor = newNoteInANewBook("物理笔记")
        val back = editor.findViewById<View>(R.id.ivToolbarBackWord)
        val title = editor.findViewById<View>(R.id.tvToolbarTitle)
        waitFor { back.width > 0 && !title.isLayoutRequested }
        for ((one, next) in listOf(back to title, title to editor.findViewById(R.id.ivToolbarSure), editor.findViewById<View>(R.id.tvDate) to editor.findViewById(R.id.tvTime)))
            assertTrue("${editor.resources.getResourceEntryName(one.id)} ends at ${one.right}, the next starts at ${next.left}", next.left - one.right >= 4 * editor.resources.displayMetrics.density)
    }

    /** The editor's 对齐, tapped once past its first-open guide, draws a line at the page's right edge. */
    @Test
    fun aRightAlignedLineDrawsAtThePagesRightEdge() {
        val editor = newNoteInANewBook("Poems")
        val decor = editor.window.decorView as ViewGroup
        val text = editor.findViewById<View>(R.id.richEditor).firstEditText()!!
        text.setText("Hi")
        editor.findViewById<View>(R.id.ivFontAlign).tap()
        waitFor { text.layout != null && !text.isLayoutRequested }
        val right = IntArray(2).also(text::getLocationInWindow)[0] + text.compoundPaddingLeft + text.layout.getLineRight(0)
        assertTrue("$right of ${decor.width}", decor.width - right < decor.width / 10)
    }

    /**
     * The editor's date, tapped, opens the date picker; January of last year picked there shows on the editor, and the
     * saved note keeps that day.
     */
    @Test
    fun aDayPickedForTheNoteShowsAndIsSaved() {
        val editor = newNoteInANewBook("Diary")
        val bookId = editor.intent.getIntExtra("bookId", 0)
        editor.findViewById<View>(R.id.timeSelectClickArea).tap()
        val dialog = ShadowDialog.getLatestDialog() as EditRecordTimeDialog
        val wheels = dialog.findViewById<ViewGroup>(R.id.pickerStartTime)
        val (years, months) = (0..1).map { wheels.getChildAt(it) as TextPickerView }
        val now = Calendar.getInstance()
        waitFor { years.selectedItem == "${now[Calendar.YEAR]}" }
        years.scrollToPosition(years.mItems.indexOf("${now[Calendar.YEAR] - 1}"))
        waitFor { months.mItems.size == 12 }
        months.scrollToPosition(0)
        waitFor { months.selectedItem == "01" }
        dialog.findViewById<View>(R.id.sureImg).tap()
        val day = "%02d".format(now[Calendar.DAY_OF_MONTH])
        assertEquals("01/$day", editor.findViewById<TextView>(R.id.tvDate).text.toString())

        editor.findViewById<View>(R.id.richEditor).firstEditText()!!.setText("Snow")
        editor.findViewById<View>(R.id.ivToolbarSure).tap()
        waitFor { editor.isFinishing }
        assertTrue(notes(openBook(bookId), 1).single().time, notes(openBook(bookId), 1).single().time.startsWith("${now[Calendar.YEAR] - 1}-01-$day"))
    }

    /**
     * The editor's font button shows the configured fonts in a 5-column grid; a font a finger picks there is downloaded
     * from the backend's object host (okdownload, through the manifest's providers the start creates, on a device with
     * free space), the editor's text takes it, it is kept for new notes, and the saved note keeps its code.
     */
    @Test
    fun aFontPickedInTheEditorIsKept() {
        start.StartRun.createProviders(RuntimeEnvironment.getApplication())
        start.StartRun.deviceStorage()
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        val font = File(System.getProperty("java.io.tmpdir"), "schedule-server/cos/fonts/kai.ttf")
        font.parentFile!!.mkdirs()
        File("src/main/res/font/sctext.ttf").copyTo(font, true)
        backend.StoreFixture.config("""{"materials": {"4": {"key": "", "mainData": [{"id": 1, "name": "字体",
            "createTime": "2026-01-01 00:00:00", "lastModificationTime": "2026-01-01 00:00:00", "sort": 1, "materialData":
            [{"id": 41, "code": "kai", "name": "楷体", "createTime": "2026-01-01 00:00:00",
            "fileUrl": "${System.getProperty("schedule.baseUrl")}cos/fonts/kai.ttf"}]}]}}}""")
        val bookId = runBlocking { api.editNoteBook(EditNoteBookReq(0, 0, 0, "", "Poems", 0)) }.data!!
        val editor = Robolectric.buildActivity(AddOrUpdateNoteActivity::class.java, Intent()
            .putExtra("bookId", bookId).putExtra("type", 0)).setup().get()
        val decor = editor.window.decorView as ViewGroup
        repeat(3) { (0 until decor.childCount).map(decor::getChildAt).lastOrNull { it.javaClass.simpleName == "PageLayout" }?.tap() }
        editor.findViewById<View>(R.id.ivFont).tap()
        val fonts = editor.findViewById<RecyclerView>(R.id.rvFont)
        val cell = { fonts.findViewHolderForAdapterPosition(1)?.itemView }
        waitFor { cell()?.let { it.isLaidOut && it.width > 0 } == true }
        val text = editor.findViewById<View>(R.id.richEditor).firstEditText()!!
        val before = text.typeface
        cell()!!.tap()
        assertEquals("kai", AppPrefs.fontCode)
        val holder = fonts.findViewHolderForAdapterPosition(1) as DiaryFontItemBinder.VH
        waitFor { holder.type == DiaryFontItemBinder.VH.TYPE_DOWNLOADED }
        assertEquals(File("src/main/res/font/sctext.ttf").length(), File(app.push.CachePaths.getFontDir(), "kai.ttf").length())
        waitFor { text.typeface !== before }
        assertNotSame(before, text.typeface)

        editor.findViewById<EditText>(R.id.titleTv).setText("Quiet Night")
        text.setText("Moonlight before my bed")
        editor.findViewById<View>(R.id.ivToolbarSure).tap()
        waitFor { editor.isFinishing }
        assertEquals("kai", notes(openBook(bookId), 1).single().fontData)
    }

    private fun <T : View> View.findViewWithClass(cls: Class<T>, last: Boolean = false): T? {
        if (cls.isInstance(this)) return cls.cast(this)
        if (this !is ViewGroup) return null
        val children = (0 until childCount).map { getChildAt(it) }
        return (if (last) children.reversed() else children).firstNotNullOfOrNull { it.findViewWithClass(cls, last) }
    }
}
