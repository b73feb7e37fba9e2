/*
 * Taps buttons, rows and words on several screens through their windows, as a finger would, and
 * checks what each tap starts: an activity intent, a dialog, a stored pref or a record on the
 * local backend. The class starts the backend once and stores its address and an object-storage
 * host under it. Before each test a new visitor is signed in with consent, and some tests replace
 * that visitor with another user. settle polls a condition while moving the main looper's clock
 * forward. Tests that change the backend's config with StoreFixture put it back in finally, so
 * later tests see the usual answers.
 */
package com.solnevik.schedule.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AdvertiseDialog
import app.dialog.ChargeTipsDialog
import app.dialog.CoinCatDialog
import app.dialog.RedPackageDialog
import app.dialog.ReportDialog
import app.dialog.ShareDialog5
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.PayHelper
import com.solnevik.schedule.signInAVisitorWithConsent
import app.push.UserManager
import com.blankj.utilcode.util.Utils
import backend.StoreFixture
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.tap
import com.solnevik.schedule.word
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.feeds.StudyCornerActivity
import com.solnevik.schedule.activities.room.PersonRoomActivity
import com.solnevik.schedule.activities.signInPark.ParkOfSignInActivityV269
import com.solnevik.schedule.beans.req.AddTodoReq
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.resp.config.MainPop
import com.solnevik.schedule.beans.resp.User
import com.google.gson.JsonParser
import com.zhihu.matisse.ui.MatisseActivity
import com.solnevik.schedule.dialogs.UpdateAppDialog
import com.yanzhenjie.permission.bridge.BridgeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID

/**
 * Buttons and rows that the layouts place where a finger reaches them: each is tapped through its window, as the
 * start's click: taps, and its job runs.
 */
@RunWith(RobolectricTestRunner::class)
class FingerReachesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
            // The object host is the backend's address with cos/ appended, so the APK written
            // under schedule-server/cos in the update test is served from the same backend.
            System.setProperty("tencent.cos.host", backend.ScheduleServer.start() + "cos/")
        }
    }

    /**
     * Both are getters, so they are looked up each time they are used rather than once when the
     * test instance is built.
     */
    private val api get() = ApiManager.getApiService()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every test starts signed in as a new visitor who has already
     * agreed to the terms and privacy.
     */
    @Before
    fun visitor() = signInAVisitorWithConsent()

    /** Runs the main looper, its clock moved on as a user's pause, until [done] holds. */
    private fun settle(done: () -> Boolean) {
        // Each round moves Robolectric's clock 50 ms, so delayed posts and animations advance even
        // while the condition is false. The limit is 10 seconds of wall-clock time, and a timeout
        // is left for the assertions to report.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Always moves the clock a further 600 ms, so settle { true } amounts to a plain 600 ms
        // pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * Looks only at children already attached, without scrolling, and first throws if no child's
     * view with that id shows the text.
     */
    private fun RecyclerView.rowWith(id: Int, text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(id)?.text?.toString() == text }

    /**
     * The most recently shown dialog that is still open; the call throws if none is.
     */
    private fun shownDialog() = ShadowDialog.getShownDialogs().last { it.isShowing }

    @Test
    fun aboutUsFeedbackAndShareRows() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val rows = about.findViewById<RecyclerView>(R.id.recy)
        settle { rows.childCount > 0 }
        rows.rowWith(R.id.content_tv, "用户反馈").findViewById<View>(R.id.content_tv).tapLikeAFinger()
        // The feedback row must start WebActivity.
        assertEquals(WebActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
        // Lets 600 ms pass before the share row is tapped.
        settle { true }
        rows.rowWith(R.id.content_tv, "分享八点给好友").findViewById<View>(R.id.content_tv).tapLikeAFinger()
        assertTrue(shownDialog() is ShareDialog5)
    }

    /**
     * 关于我们's app版本 row offers the configured newer version; 立即更新 tapped by a finger asks for storage through
     * AndPermission's bridge (its service bound as the start binds it, its activity asking), and once allowed the APK
     * is downloaded from the backend's object host and handed to the installer.
     */
    @Test
    fun updateNowAsksForStorageThenDownloadsAndInstalls() {
        // Makes Robolectric connect bindService calls to the real service, which the permission
        // bridge's binding needs; the finally block clears it again.
        System.setProperty("robolectric.bindRealServices", "true")
        start.StartRun.createProviders(app)
        start.StartRun.deviceStorage()
        val apk = File(System.getProperty("java.io.tmpdir"), "schedule-server/cos/app.apk")
        apk.parentFile!!.mkdirs()
        // A 4096-byte file is enough to stand as the APK that the download fetches.
        apk.writeBytes(ByteArray(4096))
        // The backend's version answer offers 3.1.0, open and not forced, with its url pointing at
        // the file written above.
        StoreFixture.config("""{"version": {"av": "3.1.0", "cid": "1", "description": "", "forcedUpdate": false,
            "isOpen": true, "title": "3.1.0", "url": "${System.getProperty("schedule.baseUrl")}cos/app.apk"}}""")
        try {
            val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
            val rows = about.findViewById<RecyclerView>(R.id.recy_official)
            // the version is asked for off the main thread as its row binds: a tap before the answer is back (stored
            // as the page takes it) offers nothing
            settle { rows.childCount > 0 && "3.1.0" in AppPrefs.instance.appVersionData }
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.content_tv) }
                .first { it.text.startsWith("app版本") }.fingerTap()
            // A lambda, so each call re-reads the shown dialogs; singleOrNull gives null while no
            // update dialog is open, or if more than one is.
            val dialog = { ShadowDialog.getShownDialogs().filterIsInstance<UpdateAppDialog>().singleOrNull { it.isShowing } }
            settle { dialog() != null }
            dialog()!!.binding.confirmBtn.tapLikeAFinger()
            // peek leaves the intent queued, so the next line can take it.
            settle { shadowOf(app).peekNextStartedActivity() != null }
            val asking = shadowOf(app).nextStartedActivity
            // a device starts only an activity the manifest declares
            assertNotNull(app.packageManager.resolveActivity(asking, 0))
            // Builds the bridge activity from the intent the app started and reads the permission
            // request it made when it was set up.
            val bridge = Robolectric.buildActivity(BridgeActivity::class.java, asking).setup().get()
            val asked = shadowOf(bridge).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            // Grants the permission in the shadow, then delivers the result to the bridge by hand,
            // as the system would after the user allows it.
            bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            // The installer is opened with an ACTION_VIEW intent; peeking avoids consuming
            // unrelated starts while the test waits.
            val install = { shadowOf(app).peekNextStartedActivity()?.takeIf { it.action == Intent.ACTION_VIEW } }
            settle { install() != null }
            // Exactly one toast must have been shown during the test, and its first text must
            // announce the download.
            assertEquals("请稍候,即将为您下载...", shadowOf(app).shownToasts.map { texts(it.view!!).first() }.single())
            assertEquals("application/vnd.android.package-archive", install()?.type)
        } finally {
            System.clearProperty("robolectric.bindRealServices")
            // Clears the version answer so later tests are offered no update.
            StoreFixture.config("""{"version": null}""")
        }
    }

    /** A confirm dialog (申请注销's) lays its title above 取消 and 确定, side by side: a finger on 取消 closes it and starts nothing. */
    @Test
    fun confirmDialogShowsItsTitleAboveItsButtons() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        about.findViewById<View>(R.id.logout_tv).performClick()
        settle { true }
        val dialog = shownDialog()
        val (title, cancel, sure) = listOf(R.id.tvTitle, R.id.btnCancel, R.id.btnSure).map { dialog.findViewById<TextView>(it) }
        assertEquals(listOf("取消", "确定"), listOf(cancel, sure).map { it.text.toString() })
        // The title must have a height, end above the tops of both buttons, and lie above 取消,
        // which must end left of where 确定 begins.
        assertTrue(title.height > 0 && title.bottom <= cancel.top && title.bottom <= sure.top && cancel.right <= sure.left)
        cancel.tapLikeAFinger()
        // Cancelling must both close the dialog and start no activity.
        assertTrue(!dialog.isShowing && shadowOf(about).nextStartedActivity == null)
    }

    /** About's last list row, 退出登录, and 申请注销 below the lists take a finger on the start's small screen. */
    @Test
    fun aboutUsLogOutAndAccountDeletion() {
        Utils.init(RuntimeEnvironment.getApplication()) // the log-out dialog finds utilcode's top activity
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val rows = about.findViewById<RecyclerView>(R.id.recy_official)
        settle { rows.childCount > 0 }
        // The log-off link opens a confirm dialog; the test dismisses it, so the next tap finds
        // 退出登录's dialog on top.
        about.findViewById<View>(R.id.logout_tv).fingerTap()
        settle { true }
        assertEquals("ConfirmDialog", shownDialog().javaClass.simpleName)
        shownDialog().dismiss()
        rows.rowWith(R.id.content_tv, "退出登录").findViewById<View>(R.id.content_tv).fingerTap()
        settle { true }
        assertEquals("LogoutDialog", shownDialog().javaClass.simpleName)
        assertEquals("取消", shownDialog().findViewById<TextView>(R.id.negative_tv).text.toString())
        shownDialog().findViewById<View>(R.id.positive_tv).tapLikeAFinger()
        // The positive button signs out; waits until the saved user is cleared.
        settle { UserManager.instance.user == null }
        assertEquals(null, UserManager.instance.user)
    }

    /** A finger on the settings' 铃声 and 关闭广告推荐 switches stores the prefs (the latter's row shows its words); one on a privacy switch (隐私设置's first row, off) turns it on on the server. */
    @Test
    fun settingsAndPrivacySwitchesStoreTheirState() {
        // Turns the server's study-record display off first, so the privacy switch starts off and
        // a tap must turn it on.
        runBlocking { api.updateProfileConfig(mapOf("displaySelfStudy" to false)) }
        val more = Robolectric.buildActivity(MineMoreActivity::class.java).setup().get()
        val rows = more.findViewById<RecyclerView>(R.id.rv_menu)
        settle { rows.childCount > 0 }
        // Reads the pref before the tap and expects it flipped afterwards, so the check holds
        // whichever value it started with.
        val ring = AppPrefs.instance.isStudyRingOpen
        row(rows, "自习结束铃声提醒").findViewById<View>(R.id.switcher).tapLikeAFinger()
        assertEquals(!ring, AppPrefs.instance.isStudyRingOpen)
        val ad = row(rows, "关闭广告推荐")
        // A width above zero shows that the row's words are laid out, not squeezed to nothing.
        assertTrue(ad.findViewById<View>(R.id.content_tv).width > 0)
        val closed = AppPrefs.instance.isRecommendClose
        ad.findViewById<View>(R.id.switcher).tapLikeAFinger()
        assertEquals(!closed, AppPrefs.instance.isRecommendClose)
        row(rows, "隐私设置").tapLikeAFinger()
        val privacy = Robolectric.buildActivity(PrivacySettingActivity::class.java, shadowOf(more).nextStartedActivity).setup().get()
        val switches = privacy.findViewById<RecyclerView>(R.id.rv_switch)
        settle { switches.childCount > 0 }
        row(switches, "允许展示自习学习记录").findViewById<View>(R.id.switcher).tapLikeAFinger()
        // A lambda, so each poll asks the server again for profile 0's setting.
        val shown = { runBlocking { api.getProfile(0) }.data!!.displaySelfStudy }
        settle { shown() == true }
        assertEquals(true, shown())
    }

    /** The home pop-up (config popConfig) of a signed-in user: a finger on its picture opens its page. */
    @Test
    fun homePopUpsPictureOpensItsPage() {
        // The pop-up is shown only to a signed-in user, so the visitor is replaced with a user who
        // logs in by phone.
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 5, phone = "139${System.nanoTime() % 100_000_000}"))
        }.data!!)
        StoreFixture.config("""{"popConfig": {"mainPop": {"alias": "spring", "name": "Spring",
            "url": "https://example.org/spring", "width": 300, "height": 400}}}""")
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settle { ShadowDialog.getShownDialogs().any { it is AdvertiseDialog && it.isShowing } }
            shownDialog().findViewById<View>(R.id.dialogWrap).tapLikeAFinger()
            // Drains every intent the main page started, because it may start others before the
            // pop-up's page.
            val opened = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
            assertTrue(opened.toString(), WebActivity::class.java.name in opened)
        } finally {
            // Clears the pop-up config so later tests build MainActivity without it.
            StoreFixture.config("""{"popConfig": {}}""")
        }
    }

    /** The red-packet pop-up of a config with no picture nor gif shows, and its first tap leaves it open. */
    @Test
    fun redPacketPopUpWithoutPictureShows() {
        // A bare FragmentActivity is enough to host the dialog; an empty MainPop gives a config
        // with no picture or gif.
        val main = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pop = RedPackageDialog(main, MainPop(), PayHelper(main))
        pop.show()
        pop.findViewById<View>(R.id.redPackageClickArea).fingerTap()
        assertTrue(pop.isShowing)
    }

    @Test
    fun mineCreditCatOpensItsDialog() {
        StoreFixture.config("""{"creditCat": {"collectPoolLimit": 10, "creditCollectTimes": 60, "overCollectCredit": 1,
            "dailyLimit": 100, "speedUpSeconds": 600}}""")
        // The viewPagerPos extra selects the page whose cat image the test then looks for in the
        // window.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("viewPagerPos", 4)).setup().get()
        // Searches the whole window and re-runs on each call, since the page holding the cat may
        // be added after setup.
        val cat = { main.window.decorView.findViewById<View>(R.id.catImgClickArea) }
        settle { cat()?.isShown == true && cat()!!.height > 0 }
        cat()!!.tapLikeAFinger()
        settle { ShadowDialog.getShownDialogs().any { it is CoinCatDialog && it.isShowing } }
        assertTrue(shownDialog() is CoinCatDialog)
    }

    /** The todo page's week strip (Sunday to Saturday): a finger on another day of this week, once today's todos show, shows that day's todos. */
    @Test
    fun weekStripDayShowsItsTodos() {
        val today = LocalDate.now()
        // Tomorrow, or yesterday when today is Saturday, so the other day stays in the same
        // Sunday-to-Saturday strip: on a Wednesday, Thursday is picked; on a Saturday, Friday.
        val otherDay = if (today.dayOfWeek == DayOfWeek.SATURDAY) today.minusDays(1) else today.plusDays(1)
        for ((name, day) in listOf("Today's reading" to today, "Other day's reading" to otherDay)) {
            // 9:00 on that day in the device's zone, as epoch seconds.
            val at = day.atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
            runBlocking { api.addTodo(AddTodoReq(name, 0, at, 0, "0000000", "", 0, 0, 0, 0, "")) }
        }
        val list = Robolectric.buildActivity(TodoListActivity::class.java).setup().get()
        val strip = list.findViewById<RecyclerView>(R.id.calendar)
        val todos = list.findViewById<RecyclerView>(R.id.rv_todo_list)
        val names = { (0 until todos.childCount).flatMap { i -> texts(todos.getChildAt(i)) } }
        // a finger on a strip that still scrolls to today only stops it
        settle { "Today's reading" in names() && strip.childCount > 0 && strip.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        // Matches the strip cell whose day-of-month number equals the other day's; toInt throws if
        // a cell shows something that is not a number.
        val day = (0 until strip.childCount).map { strip.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.monValueTv).text.toString().toInt() == otherDay.dayOfMonth }
        day.findViewById<View>(R.id.rootLayout).tapLikeAFinger()
        settle { "Other day's reading" in names() }
        // Read only so a failure message shows which day the page thinks is selected.
        val shown = list.findViewById<TextView>(R.id.selectTimeTv).text.toString()
        assertTrue("$shown: ${names()}", "Other day's reading" in names() && "Today's reading" !in names())
    }

    /**
     * Collects every TextView's text depth-first, in child order, so a row's names can be searched
     * whatever its layout.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A finger on the words beside three squares opens their jobs: the study circle's topic card's 更多话题, the check-in park group tab's 官方打卡 and the top-up's 首充奖励. */
    @Test
    fun squaresWordsOpenTheirJobs() {
        Utils.init(app)
        val corner = Robolectric.buildActivity(StudyCornerActivity::class.java).setup().get()
        val feed = corner.findViewById<RecyclerView>(R.id.feedsList)
        // Waits until the feed's first card has a view holder, which holds the topic card's 更多话题.
        settle { feed.findViewHolderForAdapterPosition(0) != null }
        feed.findViewHolderForAdapterPosition(0)!!.itemView.word("更多话题")!!.tap()
        assertEquals(TopicActivity::class.java.name, shadowOf(corner).nextStartedActivity?.component?.className)

        val park = Robolectric.buildActivity(ParkOfSignInActivityV269::class.java).setup().get()
        settle { park.findViewById<View>(R.id.signGroupClickArea).isShown }
        // Taps the first child of the guide view, if one is present, before tapping the group
        // area.
        park.findViewById<android.view.ViewGroup>(R.id.guideView).getChildAt(0)?.tap()
        park.findViewById<View>(R.id.signGroupClickArea).tap()
        settle { park.window.decorView.word("官方打卡") != null }
        park.window.decorView.word("官方打卡")!!.tap()
        assertEquals(WebActivity::class.java.name, shadowOf(park).nextStartedActivity?.component?.className)

        val charge = Robolectric.buildActivity(ChargeCenterActivity::class.java).setup().get()
        settle { charge.window.decorView.word("首充奖励") != null }
        charge.window.decorView.word("首充奖励")!!.tap()
        // The top-up words must open the charge tips dialog.
        assertTrue(shownDialog() is ChargeTipsDialog)
    }

    @Test
    fun chatSettingsBlackListRow() {
        val settings = Robolectric.buildActivity(ChatSettingCenterActivity::class.java).setup().get()
        settle { true }
        settings.findViewById<View>(R.id.blackListFlag).tapLikeAFinger()
        assertEquals(BlackFriendsListActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    /** 举报 in another user's page menu opens the report form, whose submit stores the report for that user. */
    @Test
    fun reportFromAnotherUsersPage() {
        val (_, other) = reportFormOnAnotherUsersPage()
        shownDialog().findViewById<View>(R.id.btn_submit).tapLikeAFinger()
        // The condition is never true, so this always runs the full 10 seconds, idling the looper
        // in each round, to let the submit finish.
        settle { false.also { shadowOf(Looper.getMainLooper()).idle() } }

        // Report notices are read as the signed-in user, so the test switches to the reported user
        // and expects exactly one notice.
        UserManager.instance.saveUser(other)
        val notes = runBlocking { api.getReportNotify(1, 20, 0) }.data!!.data
        assertEquals(1, notes.size)
    }

    /** Two pictures picked in the report form (its 添加图片, the picker) are uploaded and stored with the report; the typed reason's count lies off its field. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aReportCarriesThePicturesPickedInItsForm() {
        listOf("beach", "sea").forEach { start.DevicePhotos.put(app, it) }
        // Grants storage and camera up front, so the picker opens without asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val (page, other) = reportFormOnAnotherUsersPage()
        val form = shownDialog()
        form.findViewById<TextView>(R.id.et_reason).text = "Spam links"
        val (field, count) = listOf(R.id.et_reason, R.id.tv_num).map { form.findViewById<View>(it) }
        settle { count.width > 0 }
        // Both rectangles are in their parents' coordinates, and they must not overlap.
        val (a, b) = listOf(field, count).map { android.graphics.Rect(it.left, it.top, it.right, it.bottom) }
        assertTrue("the count lies over the reason field", !android.graphics.Rect.intersects(a, b))
        form.findViewById<View>(R.id.addTile).tapLikeAFinger()
        // The add tile starts the picker for a result from the user page, not from the dialog.
        settle { shadowOf(page).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(page).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, asked.intent).setup().get()
        val screen = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val pictures = screen.getChildAt(1) as ViewGroup
        // Waits until both pictures sit in the picker's grid and the second has been laid out.
        settle { pictures.childCount == 2 && pictures.getChildAt(1).height > 0 }
        (0 until 2).forEach { pictures.getChildAt(it).tap() }
        (screen.getChildAt(0) as ViewGroup).let { it.getChildAt(it.childCount - 1) }.tap()
        // Hands the picker's result back to the user page, as the system would when the picker
        // finishes.
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // Waits until advImage holds three children before submitting.
        settle { form.findViewById<ViewGroup>(R.id.advImage).childCount == 3 }
        form.findViewById<View>(R.id.btn_submit).tapLikeAFinger()
        // Reads the backend's store file directly and takes the last report whose targetId is the
        // other user's id.
        fun report() = JsonParser.parseString(File(System.getProperty("java.io.tmpdir"), "schedule-server/store.json").readText())
            .asJsonObject.getAsJsonObject("items").getAsJsonObject("0").getAsJsonArray("reports")
            ?.map { it.asJsonObject }?.lastOrNull { it.get("targetId").asInt == other.id }
        settle { report() != null }
        val urls = report()!!.getAsJsonArray("pictures").map { it.asString }
        assertEquals(2, urls.size)
        // Each url must start under the object host's schedule/user/ path, showing that the
        // pictures were uploaded before the report was stored.
        urls.forEach { assertTrue(it, it.startsWith(System.getProperty("tencent.cos.host") + "schedule/user/")) }
    }

    /** Another user's page, opened by the signed-in visitor, and its report form (举报 in its menu); the page and that user. */
    private fun reportFormOnAnotherUsersPage(): Pair<UserInfoActivity, User> {
        // Keeps the visitor and saves it again after the other account is created, so the page is
        // opened as the visitor.
        val me = UserManager.instance.user!!
        val other = runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!
        UserManager.instance.saveUser(me)
        val page = Robolectric.buildActivity(UserInfoActivity::class.java,
            Intent().putExtra("userId", other.id)).setup().get()
        // Waits for the page to load the other user before opening its menu.
        settle { page.userInfo != null }
        page.findViewById<View>(R.id.more_image).tapLikeAFinger()
        // The menu is a popup window, so it is read from the latest one the application showed.
        val menu = shadowOf(page.application).latestPopupWindow.contentView
        settle { menu.findViewById<View>(R.id.tv_report).height > 0 }
        menu.findViewById<View>(R.id.tv_report).tapLikeAFinger()
        settle { ShadowDialog.getShownDialogs().any { it is ReportDialog && it.isShowing } }
        return page to other
    }

    /** The bind dialog's QQ row asks for QQ (not installed here), not WeChat. */
    @Test
    fun bindDialogQqRow() {
        val more = Robolectric.buildActivity(MineMoreActivity::class.java).setup().get()
        val rows = more.findViewById<RecyclerView>(R.id.rv_menu)
        settle { rows.childCount > 0 }
        rows.rowWith(R.id.content_tv, "绑定微信/QQ").findViewById<View>(R.id.content_tv).tapLikeAFinger()
        settle { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.qqLayout) != null } }
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.qqLayout) != null }
            .findViewById<View>(R.id.qqTv).tapLikeAFinger()
        settle { lastToast() != null }
        // With no QQ installed, the row must answer with a toast rather than a WeChat request.
        assertEquals("QQ未安装", lastToast())
    }

    /** A bag item tapped in the person room is placed inside it, and the placing button stores it on the server. */
    @Test
    fun bagItemPlacedInThePersonRoom() {
        // One furniture item, 101, is configured in category 1 and listed as free for users
        // without VIP.
        StoreFixture.config("""{"furnish": {"tables": [{"id": 1, "name": "床"}], "goods": [
            {"id": 101, "categoryId": 1, "name": "小床", "salePrice": 300, "payType": 2, "homeImage": "bed.png",
             "homeImageWidth": 200, "homeImageHigh": 100, "isMove": 1, "isRemove": 1, "placeAttribute": 1}],
            "freeGoods": {"notVip": [101], "vip": []}}}""")
        runBlocking { api.saveDefaultGoods() }
        // Gives every media source a 1000 ms duration, so MediaPlayer calls the room makes do not
        // fail on sources Robolectric does not know.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val room = Robolectric.buildActivity(PersonRoomActivity::class.java).setup().get()
        settle { true }
        room.findViewById<View>(R.id.dressImage).tapLikeAFinger()
        val goods = room.findViewById<RecyclerView>(R.id.goodsRecyclerView)
        // Waits for the bag's goods and for the bag panel to reach translationY 0, so the tap
        // lands on a row that has stopped moving.
        settle { goods.childCount > 0 && room.findViewById<View>(R.id.bagView).translationY == 0f }
        goods.rowWith(R.id.goodsNameTv, "小床").tapLikeAFinger()
        settle { true }
        room.findViewById<View>(R.id.sureImage).tapLikeAFinger()
        // Polls the server until the default outfit is no longer empty.
        settle { runBlocking { api.getDefaultOutfit() }.data.orEmpty().isNotEmpty() }
        val placed = runBlocking { api.getDefaultOutfit() }.data!!
        assertEquals(listOf(101), placed.map { it.id })
        // The stored item must have non-negative coordinates.
        assertTrue("placed at ${placed[0].x}, ${placed[0].y}", placed[0].x >= 0 && placed[0].y >= 0)
    }
}
