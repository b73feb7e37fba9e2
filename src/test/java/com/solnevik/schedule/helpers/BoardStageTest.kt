package com.solnevik.schedule.helpers

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.BoardHelper
import app.push.UserManager
import com.solnevik.schedule.beans.req.LoginBody
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BoardHelper.refreshBoards: which of the configured boards (config mainBoard) a user gets. */
@RunWith(RobolectricTestRunner::class)
class BoardStageTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /** A visitor has no stage: the boards of the last stage (自由, 6) are theirs, another stage's aren't. */
    @Test
    fun aUserWithoutStageGetsTheLastStagesBoards() {
        val user = runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!
        UserManager.instance.saveUser(user)
        assertNull(user.stage)
        AppPrefs.setSysConfigStr290("""{"mainBoard":[{"id":1,"showStatus":1,"isVip":2,"stage":[6]},
            {"id":2,"showStatus":1,"isVip":2,"stage":[3]}]}""")
        AppPrefs.setSysConfigVersion("3.0.5")
        Robolectric.buildActivity(FragmentActivity::class.java).setup()

        BoardHelper.instance.refreshBoards()
        val end = System.currentTimeMillis() + 10_000
        while (BoardHelper.instance.enabledBoards.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(1), BoardHelper.instance.enabledBoards.map { it.id })
    }
}
