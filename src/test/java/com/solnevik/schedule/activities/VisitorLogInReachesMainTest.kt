package com.solnevik.schedule.activities

import android.os.Looper
import android.view.View
import app.net.common.ApiManager
import app.push.UserManager
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.solnevik.schedule.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The program's start: the launcher's visitor log-in goes through the local server and opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class VisitorLogInReachesMainTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /**
     * A first install: no user and no answers yet. Test classes run before this one in the same JVM leave the
     * app's singletons (UserManager's cached user, the SPUtils stores bound once) holding their run's values.
     */
    @Before
    fun freshInstall() {
        UserManager::class.java.getDeclaredField("cachedUser").apply { isAccessible = true }.set(UserManager, null)
        listOf("user_config", "app_config", "app_prefs", "app_device").forEach { SPUtils.getInstance(it).clear(true) }
        SPStaticUtils.clear(true)
    }

    /** Runs the main looper until [done] holds; the app's requests finish on Dispatchers.IO. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(id: Int) = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    /**
     * A first-time user agrees the privacy prompt, which ticks the agreement on the log-in dialog, and taps the
     * visitor log-in: api/Main/CreateOrUpdateUser answers with a new visitor, who is saved, and MainActivity opens.
     */
    @Test
    fun visitorLogInOpensTheMainScreen() {
        // The log-in dialog's protocol line takes its link colours from hidden strings (ThirdLoginDialog:108,122),
        // which throw when the line is drawn: no frames run while the splash screen shows.
        ShadowChoreographer.setPaused(true)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            shown(R.id.agree_btn).findViewById<View>(R.id.agree_btn).performClick()
            // agreeing to the privacy prompt ticks the log-in dialog's terms box: the visitor log-in goes ahead
            shown(R.id.visitorLoginTv).findViewById<View>(R.id.visitorLoginTv).performClick()
            settle { shadowOf(splash).peekNextStartedActivity() != null }

            val next = shadowOf(splash).nextStartedActivity
            assertNotNull("nothing was started after the log-in", next)
            assertEquals(MainActivity::class.java.name, next!!.component!!.className)
            // The saved user is the server's visitor: its token opens that account (api/Main/GetUser).
            val user = UserManager.instance.getUser()!!
            assertEquals(10, user.loginType)
            val known = runBlocking { ApiManager.getApiService().getUser() }.data!!
            assertEquals(user.id, known.id)
            assertEquals(10, known.loginType)
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }
}
