package com.solnevik.schedule.activities

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import backend.StoreFixture
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.solnevik.schedule.R
import com.solnevik.schedule.appwidgets.TodoListSmallWidget
import com.solnevik.schedule.tap
import com.solnevik.schedule.activities.countDown.CountDownFullScreenActivity
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.PostStudyInfo
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** A home-screen widget's tap: SplashActivity with the extras the widget sets, then MainActivity opens the target. */
@RunWith(RobolectricTestRunner::class)
class WidgetKeysTest {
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

    /** Starts SplashActivity with [launch] and opens the MainActivity it starts. */
    private fun splashToMain(launch: Intent): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        settle { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    private fun opened(main: MainActivity): Intent {
        settle { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    /**
     * A first install (logged out): the todo widget's add tap opens the splash's log-in; after the visitor log-in
     * the main screen still has the widget's target and opens the todo editor.
     */
    @Test
    fun aTapWhileLoggedOutOpensItsScreenAfterTheLogIn() {
        UserManager::class.java.getDeclaredField("cachedUser").apply { isAccessible = true }.set(UserManager, null)
        listOf("user_config", "app_config", "app_prefs", "app_device").forEach { SPUtils.getInstance(it).clear(true) }
        SPStaticUtils.clear(true)
        // The log-in dialog's protocol line takes its colours from hidden strings: no frames while it shows.
        ShadowChoreographer.setPaused(true)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent().putExtra("outOpenAppKey", "TODO_WIDGET_ADD"))
                .setup().get()
            val shown = { id: Int -> ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null } }
            // the privacy prompt shows once the splash has decided where to go
            settle { runCatching { shown(R.id.agree_btn) }.isSuccess }
            // agreeing ticks the log-in dialog's terms box
            shown(R.id.agree_btn).findViewById<View>(R.id.agree_btn).performClick()
            shown(R.id.visitorLoginTv).findViewById<View>(R.id.visitorLoginTv).performClick()
            settle { shadowOf(splash).peekNextStartedActivity() != null }
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            assertEquals(TodoAddUpdateActivity::class.java.name, opened(main).component!!.className)
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    /** The todo widget on the home screen: a finger's tap on its add button opens the app at the todo editor's key. */
    @Test
    fun theTodoWidgetsAddTakesAFingersTap() {
        UserManager::class.java.getDeclaredField("cachedUser").apply { isAccessible = true }.set(UserManager, null)
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app) // the widget looks for a main screen in utilcode's stack: this app's, not an earlier test's
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widget = widgets.getViewFor(widgets.createWidget(TodoListSmallWidget::class.java, R.layout.widget_todo_list_layout))
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(widget)
        shadowOf(Looper.getMainLooper()).idle()
        widget.findViewById<View>(R.id.iv_add).tap()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        assertEquals("TODO_WIDGET_ADD", opened.getStringExtra("outOpenAppKey"))
    }

    /**
     * A first install opened by the todo widget: the one-tap log-in falls back to the phone log-in, which hands the
     * widget's key on, so after a phone user (with student info) logs in the main screen opens the todo list.
     */
    @Test
    fun aKeyGoesOnThroughThePhoneLogIn() {
        val phone = "139" + "${System.nanoTime()}".takeLast(8)
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 6, phone = phone)) }.data!!)
        runBlocking { api.createStudentInfo(PostStudyInfo("2026-09-01", 1, 20, 3, 1, "School", 1, "Maths", "", 0, "1")) }
        UserManager::class.java.getDeclaredField("cachedUser").apply { isAccessible = true }.set(UserManager, null)
        listOf("user_config", "app_config", "app_prefs", "app_device").forEach { SPUtils.getInstance(it).clear(true) }
        SPStaticUtils.clear(true)
        // the one-tap's fallback opens the phone log-in over the top screen
        Utils.init(RuntimeEnvironment.getApplication())
        ShadowChoreographer.setPaused(true)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent().putExtra("outOpenAppKey", "TODO_WIDGET_CLICK"))
                .setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val shown = { id: Int -> ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null } }
            shown(R.id.agree_btn).findViewById<View>(R.id.agree_btn).performClick()
            shown(R.id.oneKeyLoginImage).findViewById<View>(R.id.oneKeyLoginImage).performClick()
            settle { shadowOf(splash).peekNextStartedActivity() != null }
            val login = Robolectric.buildActivity(PhoneLoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            login.findViewById<EditText>(R.id.phoneEdt).setText(phone)
            login.findViewById<EditText>(R.id.phoneVerificationEdt).setText("1234")
            login.findViewById<View>(R.id.sureBtn).performClick()
            settle { shadowOf(login).peekNextStartedActivity() != null }
            val next = shadowOf(login).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            assertEquals(TodoListActivity::class.java.name, opened(main).component!!.className)
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    /**
     * A signed-in user (who gave the student info): each widget key opens its screen with what the widget sent;
     * the one-key study widget opens the study tab, whose one-key study takes a seat and opens its room.
     */
    @Test
    fun eachKeyOpensItsScreen() {
        AppPrefs.instance.setHadOpenApp(true)
        AppPrefs.instance.setAgreeProtocol(true)
        AppPrefs.instance.setUserAgreePrivacy(true)
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 5, phone = "139" + "${System.nanoTime()}".takeLast(8))) }.data!!)
        runBlocking { api.createStudentInfo(PostStudyInfo("2026-09-01", 1, 20, 3, 1, "School", 1, "Maths", "", 0, "1")) }
        val key = { k: String -> Intent().putExtra("outOpenAppKey", k) }

        val exam = CountDownTimeResp(null, 30, null, "7", null, true, name = "Exam")
        val detail = opened(splashToMain(key("CD_DETAIL").putExtra("outOpenAppParamsStr", Gson().toJson(exam))))
        assertEquals(CountDownFullScreenActivity::class.java.name, detail.component!!.className)
        assertEquals("Exam", (detail.getSerializableExtra("data") as CountDownTimeResp).name)

        val choose = opened(splashToMain(key("CD_CHOOSE_DATA")
            .putExtra("outOpenAppParamsStr", Gson().toJson(mapOf("widgetId" to 5, "type" to "middle")))))
        assertEquals(CountDownChooseActivity::class.java.name, choose.component!!.className)
        assertEquals(5, choose.getIntExtra("widgetId", 0))
        assertEquals("middle", choose.getStringExtra("type"))

        assertEquals(TodoListActivity::class.java.name, opened(splashToMain(key("TODO_WIDGET_CLICK"))).component!!.className)

        // An operator's study building with a free room: the one-key study seats the user there and opens it.
        val room = (System.nanoTime() % 1_000_000).toInt() + 1_000_000
        StoreFixture.config("""{"floors": [{"id": 1, "code": "B1", "name": "综合楼", "sort": 1, "rooms": [
            {"id": $room, "name": "1", "total": 2}]}]}""")
        val main = splashToMain(key("oneKeyEvent").putExtra("viewPagerPos", 0))
        assertEquals(0, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        val study = opened(main)
        assertEquals(StudyRoomActivity::class.java.name, study.component!!.className)
        assertEquals(room, study.getIntExtra("roomId", 0))
    }
}
