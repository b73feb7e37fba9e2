/*
 * Drives the study time-lapse screens, each started from the intent its caller produced, against a
 * test backend started once per class. A visitor user is saved before each test. Each test builds
 * the caller activity, triggers it, and takes the intent the caller started through Robolectric's
 * shadow. It then builds the next screen from that intent and checks its views.
 */
package com.solnevik.schedule.activities

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.videoCapture.ComplexVideoActivity
import com.solnevik.schedule.activities.videoCapture.StudyVideoCaptureActivity
import com.solnevik.schedule.beans.req.LoginBody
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

/** The study time-lapse screens, opened from their callers under a logged-in visitor. */
@RunWith(RobolectricTestRunner::class)
class StudyVideoScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /**
     * This is re-read from RuntimeEnvironment on every access, so it always returns the current
     * test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun visitor() {
        // The visitor is created without an openId, and the saved user is the one each screen in
        // the test sees.
        UserManager.instance.saveUser(runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!)
    }

    /**
     * This polls the main looper every 20 ms for up to 10 seconds, and then idles once more
     * whether done held or the time ran out.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * FocusPlanActivity in camera mode (mode 3, as a study room opens it): the start button opens the capture
     * screen, whose watermark shows the course typed on the plan.
     */
    @Test
    fun startInCameraModeOpensTheCaptureWithTheCourse() {
        // Robolectric reports these permissions as not granted unless they are granted here.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(app, FocusPlanActivity::class.java)
            .putExtra(FocusPlanActivity.PARAM_MODE, 3).putExtra(FocusPlanActivity.PARAM_TARGET_FROM, "综合楼")
        val plan = Robolectric.buildActivity(FocusPlanActivity::class.java, intent).setup().get()
        plan.findViewById<EditText>(R.id.et_content).setText("Linear algebra")
        plan.findViewById<View>(R.id.btn_start).tapLikeAFinger()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity can still take
        // it below.
        settle { shadowOf(plan).peekNextStartedActivity() != null }

        // The capture screen is built from the plan's own intent, so it receives the extras that
        // the plan put in, including the typed course.
        val capture = Robolectric.buildActivity(StudyVideoCaptureActivity::class.java, shadowOf(plan).nextStartedActivity)
            .setup().get()
        assertTrue(capture.findViewById<TextView>(R.id.todayTv).text.endsWith("Linear algebra"))
    }

    /**
     * The preview of a composed video (opened for saving or publishing): back, then "save to drafts", opens
     * StudyVideoActivity, which lists that video.
     */
    @Test
    fun aVideoSavedFromThePreviewIsListedInTheDrafts() {
        // The file is given 16 zero bytes so that it exists in the video directory that the drafts
        // list reads.
        val video = File(AppPrefs.instance.videoDir, "1700000000000.mp4").apply { writeBytes(ByteArray(16)) }
        val intent = Intent(app, VideoPreviewActivity::class.java)
            .putExtra(VideoPreviewActivity.EXTRA_VIDEO_URL, video.path).putExtra(VideoPreviewActivity.EXTRA_PREVIEW_TYPE, 3)
        val preview = Robolectric.buildActivity(VideoPreviewActivity::class.java, intent).setup().get()
        // Back on this preview opens a dialog rather than closing the screen; the dialog's save
        // button is used next.
        preview.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_save).performClick()
        assertTrue(preview.isFinishing)

        // The drafts screen is built from the intent that the preview started when saving.
        val drafts = Robolectric.buildActivity(StudyVideoActivity::class.java, shadowOf(preview).nextStartedActivity)
            .setup().get()
        val rows = drafts.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(1, rows.adapter!!.itemCount)
        // The empty picture is expected to be hidden once the list has a row.
        assertEquals(View.GONE, drafts.findViewById<View>(R.id.iv_empty).visibility)
    }

    /** The screen that composes a recorded video shows its music's name (静音 at first), not a blank. */
    @Test
    fun theComposingScreenShowsItsMusicName() {
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }
        // A bare FragmentActivity serves only as the caller for ComplexVideoActivity.start, which
        // starts the compose screen from it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ComplexVideoActivity.start(host, video.path, 60, "")
        val compose = Robolectric.buildActivity(ComplexVideoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val music = compose.findViewById<ViewGroup>(R.id.musicGroup)
        // The music views are added after the screen sets up, so the wait is for the group to gain
        // a child.
        settle { music.childCount > 0 }
        assertTrue("the music name is hidden", music.getChildAt(0).isShown)
    }
}
