package com.solnevik.schedule.activities

import android.content.Intent
import app.net.common.ApiManager
import app.push.UserManager
import com.solnevik.schedule.activities.countDown.CountDownTimeActivity
import com.solnevik.schedule.beans.req.LoginBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OffLinePushTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /**
     * An offline push lands on GeTuiPushActivity (the tree's OffLinePushActivity) with its payload; the
     * page opens the screen the payload names for a logged-in user and closes itself.
     */
    @Test
    fun anOfflinePushOpensTheScreenItsPayloadNames() {
        // Pushes land only for a signed-in account (visitors are sent to the splash page).
        val user = runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 6, phone = "13900139000"))
        }.data!!
        UserManager.instance.saveUser(user)

        val push = Intent(RuntimeEnvironment.getApplication(), GeTuiPushActivity::class.java)
            .putExtra("payload", """{"destination":"countdown","posName":"推送"}""")
        val landing = Robolectric.buildActivity(GeTuiPushActivity::class.java, push).setup().get()

        assertTrue(landing.isFinishing)
        assertEquals(CountDownTimeActivity::class.java.name, shadowOf(landing).nextStartedActivity.component?.className)
    }
}
