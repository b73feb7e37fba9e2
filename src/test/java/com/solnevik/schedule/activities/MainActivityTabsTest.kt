package com.solnevik.schedule.activities

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.word
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.PostStudyInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The program's start with consent given and a signed-in user: SplashActivity opens MainActivity and its tabs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTabsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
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

    /** Consent as the splash's privacy and protocol dialogs store it once agreed. */
    @Before
    fun consent() {
        AppPrefs.instance.setHadOpenApp(true)
        AppPrefs.instance.setAgreeProtocol(true)
        AppPrefs.instance.setUserAgreePrivacy(true)
    }

    /** Starts SplashActivity with [launch] and opens the MainActivity it starts. */
    private fun splashToMain(launch: Intent): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        settle { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    private fun assertTabShown(main: MainActivity, tab: Int) {
        settle { shownFragment(main, tab)?.isResumed == true }
        val f = shownFragment(main, tab)
        assertNotNull("tab $tab has no fragment", f)
        assertEquals(MainActivity.fragments[tab], f!!.javaClass)
        assertTrue(f.isAdded && f.isResumed)
        assertTrue("tab $tab's view is not on screen", f.view?.isShown == true)
    }

    /** FragmentStateAdapter tags the page's fragment "f" + its item id (the position). */
    private fun shownFragment(main: MainActivity, tab: Int): Fragment? =
        main.supportFragmentManager.findFragmentByTag("f$tab")

    /** A visitor's plain start reaches MainActivity, and a click on each tab shows that tab's fragment. */
    @Test
    fun splashOpensMainAndEveryTabShowsItsFragment() {
        UserManager.instance.saveUser(runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10))
        }.data!!)
        val main = splashToMain(Intent())
        assertTabShown(main, 0)
        val tabs = main.findViewById<ViewGroup>(R.id.tabView)
        assertEquals(MainActivity.fragments.size, tabs.childCount)
        for (tab in MainActivity.fragments.indices.reversed()) {
            tabs.getChildAt(tab).performClick()
            assertTabShown(main, tab)
        }
        val close = main.findViewById<View>(R.id.close) // the empty banner's close hung over 我的
        assertFalse("a bare close square shows with no banner", close.isShown && main.findViewById<ImageView>(R.id.activityBanner).drawable == null)
    }

    /**
     * The launch intent's viewPagerPos (as the one-key study widget sends it) picks the tab. A visitor with launch
     * extras is asked to log in first, so this user logged in by phone and gave the student info.
     */
    @Test
    fun viewPagerPosOpensThatTab() {
        val api = ApiManager.getApiService()
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 5, phone = "13800000000")) }.data!!)
        runBlocking { api.createStudentInfo(PostStudyInfo("2026-09-01", 1, 20, 3, 1, "School", 1, "Maths", "", 0, "1")) }
        val main = splashToMain(Intent().putExtra("viewPagerPos", 2))
        assertTabShown(main, 2)
    }

    /** The operator's home ad (config appAdverts, position mainPage) shows on the main screen; a finger on it opens its page, on 关闭, which stands clear of the screen's edge, closes it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeAdFromTheOperatorConfigOpensItsPage() {
        val api = ApiManager.getApiService()
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 5, phone = "13700000095")) }.data!!)
        backend.StoreFixture.config("""{"appAdverts": [{"id": 1, "name": "春季", "position": "mainPage",
            "h5": "https://example.org/spring", "width": 100, "height": 100}]}""")
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val ad = main.findViewById<View>(R.id.mpv_ad_view)
            settle { ad.isShown }
            ad.findViewById<View>(R.id.activityBanner).tapLikeAFinger()
            assertEquals(WebActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
            val word = ad.findViewById<View>(R.id.closeWord)
            val room = main.resources.displayMetrics.widthPixels - IntArray(2).also { word.getLocationOnScreen(it) }[0] - word.width
            assertTrue("关闭 ends $room px from the screen's edge", room >= 8 * main.resources.displayMetrics.density)
            ad.findViewById<View>(R.id.close).tapLikeAFinger()
            assertFalse("the closed ad still shows", ad.isShown)
        } finally {
            backend.StoreFixture.config("""{"appAdverts": null}""")
        }
    }

    /** 看板's ad (config appAdverts, position countDown) shows 关闭 apart from its picture and its close square; a finger on 关闭 hides the ad. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun boardAdsCloseWordStandsApartAndHidesTheAd() {
        val api = ApiManager.getApiService()
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 5, phone = "13700000098")) }.data!!)
        backend.StoreFixture.config("""{"appAdverts": [{"id": 2, "name": "看板", "position": "countDown",
            "h5": "https://example.org/board", "width": 750, "height": 300}]}""")
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.findViewById<ViewGroup>(R.id.tabView).getChildAt(1).tapLikeAFinger()
            settle { shownFragment(main, 1)?.view?.findViewById<View>(R.id.adView)?.isShown == true }
            val ad = shownFragment(main, 1)!!.requireView().findViewById<ViewGroup>(R.id.adView)
            val word = ad.word("关闭")
            assertNotNull("看板's ad shows no 关闭", word)
            val at = { v: View -> Rect().also { v.getGlobalVisibleRect(it) } }
            val wordAt = at(word!!)
            assertEquals("关闭 is cut", Rect(wordAt.left, wordAt.top, wordAt.left + word.width, wordAt.top + word.height), wordAt)
            for (other in listOf(ad.getChildAt(0).findViewById<View>(R.id.adView), ad.findViewById(R.id.closeImage)))
                assertFalse("关闭 $wordAt lies on $other ${at(other)}", Rect.intersects(wordAt, at(other)))
            word.tapLikeAFinger()
            assertFalse("the closed ad still shows", ad.isShown)
        } finally {
            backend.StoreFixture.config("""{"appAdverts": null}""")
        }
    }
}
