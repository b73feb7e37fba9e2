package com.solnevik.schedule.activities.anki

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.net.common.ApiManager
import app.push.UserManager
import app.study.cards.StudyPackageManager
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.tap
import com.solnevik.schedule.widgets.anki.AnkiCardEditImpl
import com.solnevik.schedule.widgets.anki.AnkiEditorWebView
import com.solnevik.schedule.widgets.anki.ColorView
import com.solnevik.schedule.widgets.anki.FontColorView
import com.zhihu.matisse.ui.MatisseActivity
import com.solnevik.schedule.widgets.anki.FontShadowView
import kotlinx.coroutines.Dispatchers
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
import java.io.File
import org.json.JSONArray
import org.jsoup.Jsoup

@RunWith(RobolectricTestRunner::class)
class StudyCardCreateTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    /** The arguments of the editor's last RE.insertImageW call, read as the page reads them. */
    private fun inserted(editor: AnkiEditorWebView) =
        JSONArray("[" + shadowOf(editor).lastEvaluatedJavascript.substringAfter("javascript:RE.insertImageW(").removeSuffix(");") + "]")

    /** Builds the screen [intent] starts, after checking that it starts that screen. */
    private fun <T : Activity> opened(cls: Class<T>, intent: Intent?): T {
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * A card written in CreateOrEditCardActivity (opened by a package's "new card" button) is saved to
     * the package, shows as a row of PackageDetailActivity when the user comes back, and the row opens
     * CardPreviewActivity on that card's front and back. The editor's 保存 stands beside its square (text measured as drawn).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCreatedCardShowsInThePackageAndItsPreview() {
        val user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(user)
        // The study-card page opens the user's card database and the package is made in its dialog.
        StudyPackageManager.initialize(RuntimeEnvironment.getApplication(), user.id)
        runBlocking(Dispatchers.IO) { StudyPackageManager.createPackage(false, "生物", null, null, "pkg-bio", user.id) }

        val detailCtl = Robolectric.buildActivity(PackageDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity::class.java).putExtra("packageId", "pkg-bio")
        ).setup()
        val detail = detailCtl.get()
        val rows = detail.findViewById<RecyclerView>(R.id.listView)
        settle { rows.adapter!!.itemCount == 1 }

        detail.findViewById<View>(R.id.createCardTv).performClick()
        val edit = opened(CreateOrEditCardActivity::class.java, shadowOf(detail).nextStartedActivity)
        assertEquals("生物", edit.findViewById<TextView>(R.id.packageNameTv).text.toString())
        val (sure, word) = listOf(R.id.sureImage, R.id.sureImageWord).map { edit.findViewById<View>(it) }
        assertTrue("保存 at ${word.left},${word.top}, its square ends at ${sure.right},${sure.top}", word.top < sure.bottom && word.left - sure.right in 0..sure.width)
        edit.findViewById<AnkiEditorWebView>(R.id.richEditor).html = "Mitochondria"
        edit.findViewById<AnkiEditorWebView>(R.id.backEditorView).html = "The cell's power plant"
        edit.findViewById<View>(R.id.sureImage).performClick()
        settle { edit.isFinishing }
        assertTrue(edit.isFinishing)

        detailCtl.pause().stop().restart().start().resume()
        settle { rows.adapter!!.itemCount == 2 }
        rows.scrollToPosition(1); rows.measure(exactly(1080), exactly(1920)); rows.layout(0, 0, 1080, 1920)
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Mitochondria", row.findViewById<TextView>(R.id.tvCardFront).text.toString())

        row.performClick()
        val preview = opened(CardPreviewActivity::class.java, shadowOf(detail).nextStartedActivity)
        assertEquals("1/1", preview.findViewById<TextView>(R.id.titleTv).text.toString())
        val pager = preview.findViewById<ViewPager2>(R.id.listView)
        pager.measure(exactly(1080), exactly(1920)); pager.layout(0, 0, 1080, 1920)
        assertEquals("The cell's power plant", pager.findViewById<AnkiEditorWebView>(R.id.backEditorView).html)
    }

    /**
     * The editor's format panel opens with neither row; the colour dot opens the colour row alone and a swatch colours
     * the text, the A opens the font row alone and a style picked goes to the text, the A again closes the panel; the B bolds
     * the focused side's text and shows selected while the editor reports bold text; bold, italic and a size the editor
     * reports select the B, 斜体 and that size's square.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theColourDotAndTheAOpenTheirRowAloneAndTheBBolds() {
        val edit = Robolectric.buildActivity(CreateOrEditCardActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CreateOrEditCardActivity::class.java).putExtra("packageName", "生物")
        ).setup().get()
        val editor = edit.findViewById<AnkiEditorWebView>(R.id.richEditor)
        // (Robolectric loads no page: the editor's page is told it finished, so the editor runs its commands)
        shadowOf(editor).webViewClient.onPageFinished(editor, "file:///android_asset/editor.html")
        val (panel, fontRow, colorRow) = listOf(R.id.scrollView, R.id.anki_edit_font_config, R.id.anki_edit_color).map { edit.findViewById<View>(it) }
        val dot = edit.findViewById<FontColorView>(R.id.colorConfigView)
        val a = edit.findViewById<View>(R.id.moreConfigView)
        assertFalse("the panel shows as the editor opens", panel.isShown)

        dot.tap()
        assertTrue("colour row shown: ${colorRow.isShown}, font row: ${fontRow.isShown}", colorRow.isShown && !fontRow.isShown)
        val red = ((colorRow as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1) as ColorView
        red.tap()
        assertEquals("javascript:RE.setTextColor('#F97062');", shadowOf(editor).lastEvaluatedJavascript)
        assertEquals(red.showColor, dot.nowColor)

        a.tap()
        assertTrue("font row shown: ${fontRow.isShown}, colour row: ${colorRow.isShown}", fontRow.isShown && !colorRow.isShown)
        fontRow.findViewWithTag<View>(AnkiCardEditImpl.TEXT_I).tap()
        assertEquals("javascript:RE.setItalic();", shadowOf(editor).lastEvaluatedJavascript)
        a.tap()
        assertFalse("the panel shows after the A's second tap", panel.isShown)

        val b = edit.findViewById<FontShadowView>(R.id.bdView)
        b.tap()
        assertEquals("javascript:RE.setBold();", shadowOf(editor).lastEvaluatedJavascript)
        val shows = listOf("re-state://", "re-state://bold").map {
            shadowOf(editor).webViewClient.shouldOverrideUrlLoading(editor, it); b.selected()
        }
        assertEquals("B selected on plain text, on bold text", listOf(false, true), shows)
        shadowOf(editor).webViewClient.shouldOverrideUrlLoading(editor, "re-state://bold,italic,fontSize_4")
        val (italic, big) = listOf(AnkiCardEditImpl.TEXT_I, AnkiCardEditImpl.TEXT_MAX).map { fontRow.findViewWithTag<View>(it) as AnkiCardEditImpl }
        assertEquals("B, 斜体, 大字 selected on bold italic big text", listOf(true, true, true), listOf(b.selected(), italic.selected(), big.selected()))
    }

    /**
     * 图片 hands the photo picked on the device to the front's editor as a copy kept in the card image folder, a
     * cancelled picker hands nothing, and 拍照's shot is kept and handed on the same way.
     */
    @Test
    fun aPictureFromThePickerOrTheCameraIsKeptAndHandedToTheEditor() {
        val app = RuntimeEnvironment.getApplication()
        start.DevicePhotos.put(app, "beach")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val edit = Robolectric.buildActivity(CreateOrEditCardActivity::class.java, Intent(app, CreateOrEditCardActivity::class.java)).setup().get()
        val editor = edit.findViewById<AnkiEditorWebView>(R.id.richEditor)
        shadowOf(editor).webViewClient.onPageFinished(editor, "file:///android_asset/editor.html")
        fun asked(button: Int) = edit.findViewById<View>(button).tap().let { shadowOf(edit).nextStartedActivityForResult }
        fun handed() = inserted(editor).let { assertEquals(it.getString(1), it.getString(3)); File(it.getString(0).removePrefix("file://")) }
        val beach = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/beach.png")
        val pick = asked(R.id.insertPic)
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, pick.intent).setup().get()
        val screen = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        settle { ((screen.getChildAt(1) as ViewGroup).getChildAt(0)?.height ?: 0) > 0 }
        (screen.getChildAt(1) as ViewGroup).getChildAt(0).tap()
        (screen.getChildAt(0) as ViewGroup).let { it.getChildAt(it.childCount - 1) }.tap()
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val picture = handed()
        assertEquals(StudyPackageManager.getCardImageTempDir(app), picture.parentFile)
        assertEquals(beach.length(), picture.length())

        asked(R.id.insertPic).let { shadowOf(edit).receiveResult(it.intent, Activity.RESULT_CANCELED, null) }
        assertEquals(picture, handed())
        // FileProvider keeps in a static cache the roots of the first app it served; each test's app has its own data dir
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val shot = asked(R.id.cameraImage)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.action)
        app.contentResolver.openOutputStream(shot.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { beach.inputStream().copyTo(it) }
        shadowOf(edit).receiveResult(shot.intent, Activity.RESULT_OK, null)
        assertTrue("${handed()}", handed() != picture && handed().parentFile == picture.parentFile && handed().length() == beach.length())
    }

    /** A picture whose name has quotes goes into the card's page as an image of that name, at that file. */
    @Test
    fun aPictureNamedWithQuotesGoesInWhole() {
        val editor = AnkiEditorWebView(RuntimeEnvironment.getApplication())
        shadowOf(editor).webViewClient.onPageFinished(editor, "file:///android_asset/editor.html")
        val name = "Tom's \"beach\".png"
        editor.insertImageW("file:///sdcard/$name", name, 640, name)
        // The page's RE.insertImageW writes its url, alt and width into an img tag.
        val args = inserted(editor)
        val img = Jsoup.parse("<img src=\"${args.getString(0)}\" alt=\"${args.getString(1)}\" width=\"${args.getString(2)}\"/>").selectFirst("img")!!
        assertEquals("file:///sdcard/$name", img.attr("src"))
        assertEquals(name, img.attr("alt"))
    }
}
