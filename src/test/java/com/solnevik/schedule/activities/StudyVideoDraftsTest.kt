package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import com.solnevik.schedule.R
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StudyVideoDraftsTest {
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

    /** Builds the screen [intent] starts, after checking that it starts that screen. */
    private fun <T : Activity> opened(cls: Class<T>, intent: Intent?): T {
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * A composed study clip opened from its "ready" push (MainActivity's study_video_preview key) and
     * saved from VideoPreviewActivity shows in StudyVideoActivity's drafts.
     */
    @Test
    fun aSavedClipShowsInTheDrafts() {
        val user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(user)
        val clip = File(AppPrefs.instance.videoDir, "1765790000000.mp4").apply { writeBytes(ByteArray(64)) }

        MainActivity.start(RuntimeEnvironment.getApplication(), 4, "study_video_preview", path = clip.path)
        val main = opened(MainActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        val preview = opened(VideoPreviewActivity::class.java, shadowOf(main).nextStartedActivity)
        preview.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(preview.isFinishing)

        val drafts = opened(StudyVideoActivity::class.java, shadowOf(preview).nextStartedActivity)
        val rows = drafts.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals(View.GONE, drafts.findViewById<View>(R.id.iv_empty).visibility)
    }
}
