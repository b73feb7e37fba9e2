package com.solnevik.schedule.web

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.room.RoomDatabase
import app.anki.model.AnkiPackageData
import app.common.core.web.JsBridge
import app.datetime.CardDataProvider
import app.dialogs.loadpreview.LoadPreviewPackageDialog
import app.net.common.ApiManager
import app.push.UserManager
import app.study.cards.StudyPackageManager
import com.alibaba.fastjson.JSON
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.studypackage.database.Database
import com.dravevik.studypackage.database.entity.CardInfoData
import com.dravevik.studypackage.database.entity.PackageInfoData
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.ChoiceImageActivity
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.activities.anki.AnkiMainActivity
import com.solnevik.schedule.activities.anki.CardPreviewStoreActivity
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.resp.User
import com.solnevik.webview.CommonWebView
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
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

/**
 * The card store page in WebActivity, opened by the pack home's store button, and what the app does
 * for the page. Robolectric's WebView runs no script, so a page's call is made as the page makes it:
 * the "protocol" bridge's postMessage with the page's message.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageCommandsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var user: User
    private lateinit var home: AnkiMainActivity

    @Before
    fun logIn() {
        // A visitor of its own: the device's visitor is every class's, with the packs others left in the one anki database.
        user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}")) }.data!!
        UserManager.instance.saveUser(user)
        // As the start does: the manifest's providers (okdownload's context) and a device with free space.
        start.StartRun.createProviders(app)
        start.StartRun.deviceStorage()
    }

    private fun settle(ms: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The pack home, and the store page its store button opens. The home is resumed but not made
     * visible: its list's top row paints with a hidden colour literal, which throws once the list lays out (README).
     */
    private fun storePage(): WebActivity {
        home = Robolectric.buildActivity(AnkiMainActivity::class.java).create().start().postCreate(null).resume().get()
        // The home's first open imports the guide pack through the one temporary database the
        // store's preview and import also use: let it end first.
        settle(1_000) { false }
        home.findViewById<View>(R.id.packageStoreImg).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
    }

    private fun WebActivity.send(message: String) {
        val bridge = shadowOf(findViewById<CommonWebView>(R.id.webView)).getJavascriptInterface("protocol") as JsBridge
        bridge.postMessage(message)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val WebActivity.lastScript: String
        get() = shadowOf(findViewById<CommonWebView>(R.id.webView)).lastEvaluatedJavascript

    /** A pack as the store serves it: a zip of its data.db with the package "Cells" and two cards, on the object host. */
    private fun servePack(): Pair<String, String> {
        val dir = File(app.cacheDir, "pack-src").apply { deleteRecursively(); mkdirs() }
        val db = Room.databaseBuilder(app, Database::class.java, File(dir, "data.db").path)
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build()
        runBlocking {
            db.packageInfoDao().insertPackage(PackageInfoData(packageName = "Cells", uuid = "store-cells", createTime = 0, updateTime = 0))
            db.cardInfoDao().insertCard(CardInfoData(cardId = "c1", packageUuid = "store-cells", frontContent = "Nucleus", sort = 1))
            db.cardInfoDao().insertCard(CardInfoData(cardId = "c2", packageUuid = "store-cells", frontContent = "Ribosome", sort = 2))
        }
        db.close()
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("data.db")); it.write(File(dir, "data.db").readBytes()) }
        }.toByteArray()
        // Put on the backend's object host, which okdownload asks for its size and parts (HEAD, Range).
        File(System.getProperty("java.io.tmpdir"), "schedule-server/cos/packs/cells.zip").apply { parentFile!!.mkdirs() }.writeBytes(zip)
        val md5 = MessageDigest.getInstance("MD5").digest(zip).joinToString("") { "%02X".format(it) }
        return "${System.getProperty("schedule.baseUrl")}cos/packs/cells.zip" to md5
    }

    /** hide_web_title hides the toolbar and tells the page's callback the status bar's height; show_web_title brings it back. */
    @Test
    fun thePageHidesAndShowsTheTitleBar() {
        val page = storePage()
        val toolbar = page.findViewById<View>(R.id.webToolbar)
        assertEquals(View.VISIBLE, toolbar.visibility)
        page.send("""{"func":"hide_web_title","args":{"0":"onTitleHidden"}}""")
        assertEquals(View.GONE, toolbar.visibility)
        assertTrue(page.lastScript, page.lastScript.matches(Regex("onTitleHidden\\(\\d+\\)")))
        page.send("""{"func":"show_web_title","args":{}}""")
        assertEquals(View.VISIBLE, toolbar.visibility)
    }

    @Test
    fun fetchUserInfoAnswersWithTheLoggedInUser() {
        val page = storePage()
        page.send("""{"func":"fetchUserInfo","args":{},"callback":{"name":"onUser"}}""")
        val script = page.lastScript
        assertTrue(script, script.startsWith("onUser(") && script.endsWith(")"))
        val info = JSON.parseObject(JSON.parse(script.removePrefix("onUser(").removeSuffix(")")) as String)
        assertEquals(user.id, info.getIntValue("userId"))
        assertEquals(user.openId, info.getString("openId"))
    }

    @Test
    fun chooseImageOpensThePicker() {
        val page = storePage()
        page.send("""{"func":"chooseImage","args":{"callback":"onPicture"}}""")
        assertEquals(ChoiceImageActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
    }

    /** The preview loads the pack's cards, highest sort first, and opens the store's card preview on the first. */
    @Test
    fun thePreviewOpensThePacksCards() {
        val (url, md5) = servePack()
        val page = storePage()
        page.send("""{"func":"previewPackage","args":{"packageId":"store-cells","downloadUrl":"$url","md5":"$md5"}}""")
        assertTrue(ShadowDialog.getLatestDialog() is LoadPreviewPackageDialog)
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(CardPreviewStoreActivity::class.java.name, preview?.component?.className)
        assertEquals("c2", preview!!.getStringExtra("cardId"))
        assertEquals(listOf("c2", "c1"), CardDataProvider.getInstance().getOriginalCards().map { it.cardId })
    }

    /** The download imports the pack with its cards, and the pack home lists it. */
    @Test
    fun aDownloadedPackShowsOnThePackHome() {
        val (url, md5) = servePack()
        val page = storePage()
        val list = home.findViewById<RecyclerView>(R.id.listView)
        val names = { (list.adapter as MultiTypeAdapter).items.mapNotNull { (it as AnkiPackageData).packageName } }
        page.send("""{"func":"downloadPackage","args":{"packageId":"store-cells","downloadUrl":"$url","md5":"$md5"}}""")
        settle { "Cells" in names() }
        assertEquals(listOf("Cells"), names())
        assertEquals(2, runBlocking { StudyPackageManager.getAllPackage() }.single().cardNumber)
    }
}
