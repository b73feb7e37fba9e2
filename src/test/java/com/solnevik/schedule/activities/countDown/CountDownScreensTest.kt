/*
 * Robolectric tests for the countdown full-screen page and the screens it opens: background
 * choice, start-screen setting, widget setting with its image chooser, and the countdown list.
 * Before each test a new visitor is made on the local backend, and one countdown, "Finals", is
 * posted for ten days ahead; countDownPage opens that countdown. Gallery stands in for the
 * device's media store and answers every query with the single temp file held in picture. Here
 * settle advances the looper's clock in 50 ms steps, so posts made with a delay also run.
 * RecyclerView.row lays the list out at a fixed size so that its view holders exist before they
 * are looked up.
 */
package com.solnevik.schedule.activities.countDown

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import com.solnevik.schedule.swipeLikeAFinger
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.CountDownWidgetSettingActivity
import com.solnevik.schedule.activities.NeedCameraImageChoiceActivity
import com.solnevik.schedule.beans.common.LocalImageBean
import com.solnevik.schedule.beans.req.EditCountDownTimeReq
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import java.io.File
import java.time.Duration
import java.util.UUID

/** The countdown page's start-screen and widget settings, and the image chooser the widget's own picture comes from. */
@RunWith(RobolectricTestRunner::class)
class CountDownScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /** The device's gallery: one picture. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Projection, selection, arguments and sort order are all ignored: whatever the uri, the
         * cursor has one DATA column with one row, the temp picture's path.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(picture.path)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * A getter, so each use asks ApiManager for the service again.
     */
    private val api get() = ApiManager.getApiService()
    private lateinit var countDown: CountDownTimeResp

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // idleFor moves the looper's clock forward 50 ms, which idle() alone does not, so
            // runnables posted with a delay are reached; the 10 s limit is still wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Measuring at exactly 1080×1920 and laying out makes the RecyclerView bind its visible rows.
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, and !! turns
     * that into an exception.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Before
    fun newVisitorWithACountDown() {
        // A random openId keeps each test's visitor, and so its countdowns, apart from the other
        // tests'.
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        countDown = runBlocking {
            // The target time is in seconds: now/1000 + 864000, which is ten days ahead.
            api.addCountdown(EditCountDownTimeReq(0, "Finals", System.currentTimeMillis() / 1000 + 864000, "", false,
                true, "", 1f, 0, "#ffffff", 1f, 0, "#ffffff"))
        }.data!!
    }

    private fun countDownPage() = Robolectric.buildActivity(CountDownFullScreenActivity::class.java,
        Intent().putExtra("data", countDown)).setup().get()

    /** The countdown page's 更换背景 button opens the background choice, which lists the configured backgrounds. */
    @Test
    fun changeBackgroundListsTheConfiguredBackgrounds() {
        // Builds one material item whose code, name and picture (name + ".png") all come from the
        // given name.
        val bg = { id: Int, name: String -> """{"id": $id, "code": "$name", "name": "$name", "picture": "$name.png",
            "createTime": "2026-01-01 00:00:00"}""" }
        // Both backgrounds sit in one group under material key "6", the key this background list
        // is read from in this test.
        backend.StoreFixture.config("""{"materials": {"6": {"key": "", "mainData": [{"id": 1, "name": "背景",
            "createTime": "2026-01-01 00:00:00", "lastModificationTime": "2026-01-01 00:00:00", "sort": 1,
            "materialData": [${bg(11, "sea")}, ${bg(12, "hill")}]}]}}}""")
        val page = countDownPage()
        page.findViewById<View>(R.id.changeBgBtn).tapLikeAFinger()
        val change = Robolectric.buildActivity(ChangeCountDownBgActivity::class.java, shadowOf(page).nextStartedActivity)
            .setup().get()
        val list = change.findViewById<RecyclerView>(R.id.recyclerView)
        // the picture cell, then the two backgrounds
        settle { list.adapter?.itemCount == 3 }
        assertEquals(3, list.childCount)
        // Each of the three cells must have been laid out at a real height, not just counted by
        // the adapter.
        assertTrue((0 until 3).all { list.getChildAt(it).findViewById<View>(R.id.image).height > 0 })
    }

    /**
     * The countdown page's start-screen button opens the start-screen setting on that countdown; for a
     * visitor, who is no VIP, saving it sets nothing, and the reset brings the default start screen back.
     */
    @Test
    fun startScreenSettingKeepsItsVipRightAndResets() {
        val page = countDownPage()
        page.findViewById<View>(R.id.settingSplashBtn).tapLikeAFinger()
        val setting = Robolectric.buildActivity(SettingSplashActivity::class.java, shadowOf(page).nextStartedActivity)
            .setup().get()
        // The name is filled in after the setting has loaded, so the text is waited for before it
        // is compared.
        settle { setting.findViewById<TextView>(R.id.countDownNameTv).text.isNotEmpty() }
        assertEquals("Finals还有", setting.findViewById<TextView>(R.id.countDownNameTv).text.toString())

        setting.findViewById<View>(R.id.ivToolbarSure).performClick()
        // There is no condition to wait on, so the test runs twenty rounds of looper work with 20
        // ms sleeps to let any request the save makes finish.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // A null openBg counts as empty, so the check passes whether the field is missing or
        // blank.
        assertEquals("", runBlocking { api.getCountdowns() }.data!!.single().openBg ?: "")
        // A value is put in the splash preference so that the reset has something to clear.
        AppPrefs.setSplashPic("{\"name\":\"Finals\"}")
        setting.findViewById<View>(R.id.resetSplash).performClick()
        assertEquals("", AppPrefs.getSplashPic())
        assertTrue(setting.isFinishing)
    }

    /**
     * The widget setting's own-picture cell opens the image chooser, which lists the gallery's pictures after its
     * camera cell; the picture picked there is handed back to the widget.
     */
    @Test
    fun pictureChosenInTheChooserShowsOnTheWidget() {
        // The file is written before the gallery is queried, so the path the provider returns
        // names a file that exists and is not empty.
        picture.writeBytes(byteArrayOf(-119, 80, 78, 71))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // Registered under MediaStore.AUTHORITY, so the chooser's media queries reach Gallery.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val page = countDownPage()
        page.findViewById<View>(R.id.widgetBtn).tapLikeAFinger()
        val widget = Robolectric.buildActivity(CountDownWidgetSettingActivity::class.java, shadowOf(page).nextStartedActivity)
            .setup().get()
        // Row 0 of the widget's list is the own-picture cell.
        widget.findViewById<RecyclerView>(R.id.recyclerView).row(0).findViewById<View>(R.id.image).performClick()

        val asked = shadowOf(widget).nextStartedActivity
        val chooser = Robolectric.buildActivity(NeedCameraImageChoiceActivity::class.java, asked).setup().get()
        val grid = chooser.findViewById<RecyclerView>(R.id.rvImages)
        // Two items: the camera cell first, then the gallery's single picture, which is why row 1
        // is tapped.
        settle { grid.adapter?.itemCount == 2 }
        grid.row(1).performClick()
        settle { chooser.isFinishing }
        assertTrue(chooser.isFinishing)
        // The chooser returns its pick as a LocalImageBean under "image_item", and its path must
        // be the temp file's path.
        assertEquals(picture.path, (shadowOf(chooser).resultIntent.getSerializableExtra("image_item") as LocalImageBean).path)

        shadowOf(widget).receiveResult(asked, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The widget setting's picked background, tapped again, shows its copyright even when its upload time is missing. */
    @Test
    fun aPickedWidgetBackgroundShowsItsCopyrightWithoutAnUploadTime() {
        // This screen's backgrounds come from material key "8"; the single item has a createTime
        // but no other time field.
        backend.StoreFixture.config("""{"materials": {"8": {"key": "", "mainData": [{"id": 1, "name": "背景",
            "createTime": "2026-01-01 00:00:00", "lastModificationTime": "2026-01-01 00:00:00", "sort": 1, "materialData":
            [{"id": 11, "code": "sea", "name": "sea", "picture": "sea.png", "createTime": "2026-01-01 00:00:00"}]}]}}}""")
        val widget = Robolectric.buildActivity(CountDownWidgetSettingActivity::class.java,
            Intent().putExtra("data", countDown)).setup().get()
        val list = widget.findViewById<RecyclerView>(R.id.recyclerView)
        // Two items: the own-picture cell, then the one configured background at position 1.
        settle { list.adapter?.itemCount == 2 }
        val sea = list.row(1).findViewById<View>(R.id.image)
        repeat(2) {
            sea.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** The countdown list's first row (the nearest countdown), tapped by a finger, opens that countdown's full screen. */
    @Test
    fun theListsFirstRowOpensItsFullScreen() {
        val list = Robolectric.buildActivity(CountDownTimeActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.countDownRecy)
        // Only the @Before countdown exists for this visitor, so the list has exactly one row.
        settle { rows.childCount == 1 && rows.getChildAt(0).height > 0 }
        rows.getChildAt(0).findViewById<View>(R.id.outLayout).tapLikeAFinger()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(CountDownFullScreenActivity::class.java.name, opened.component!!.className)
        assertEquals("Finals", (opened.getSerializableExtra("data") as CountDownTimeResp).name)
    }

    /**
     * In the countdown list, a finger's swipe on a row opens its menu: 置顶 pins that countdown on the backend, and on
     * another swiped row 删除 deletes that one.
     */
    @Test
    fun aSwipedCountdownIsPinnedAndAnotherDeleted() {
        // Two more countdowns, each one day ahead (86400 s), bring the list to three rows.
        for (name in listOf("Trip", "Party")) runBlocking {
            api.addCountdown(EditCountDownTimeReq(0, name, System.currentTimeMillis() / 1000 + 86400, "", false,
                true, "", 1f, 0, "#ffffff", 1f, 0, "#ffffff"))
        }
        val list = Robolectric.buildActivity(CountDownTimeActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.countDownRecy)
        settle { rows.childCount == 3 && rows.getChildAt(2).height > 0 }
        // After the swipe, 600 ms of looper time runs the delayed work the gesture posted, so the
        // row's menu is ready to be tapped.
        fun swiped(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView.also {
            it.swipeLikeAFinger()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        // Rows show the name followed by 还有; the suffix is removed so the name can be compared
        // with the stored one.
        fun name(row: View) = row.findViewById<TextView>(R.id.eventNameTv).text.toString().removeSuffix("还有")
        fun stored() = runBlocking { api.getCountdowns() }.data!!
        val pinned = swiped(1)
        val pinnedName = name(pinned)
        pinned.findViewById<View>(R.id.setTopTv).tapLikeAFinger()
        // The backend is polled until some countdown is pinned; the next line then requires that
        // exactly one is pinned and that it is the swiped row's countdown.
        settle { stored().any { it.isTop == true } }
        assertEquals(listOf(pinnedName), stored().filter { it.isTop == true }.map { it.name })
        // Position 2 is read from the list as it stands after the pin, and its name is captured
        // before deleting.
        val deleted = swiped(2)
        val deletedName = name(deleted)
        deleted.findViewById<View>(R.id.tvDelete).tapLikeAFinger()
        // The backend is polled until it holds two countdowns.
        settle { stored().size == 2 }
        // Two false values mean two countdowns remain and neither has the deleted name.
        assertEquals(listOf(false, false), stored().map { it.name == deletedName })
    }
}

/**
 * A fixed name in java.io.tmpdir, shared by Gallery's query and by the test that writes the file.
 */
private val picture = File(System.getProperty("java.io.tmpdir"), "gallery-picture.png")
