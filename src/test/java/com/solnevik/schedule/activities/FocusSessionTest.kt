package com.solnevik.schedule.activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.net.common.ApiManager
import app.push.UserManager
import app.study.focus.StudyFocusHelper2
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.helpers.CheckForegroundAppService
import com.solnevik.schedule.helpers.study.StudyFocusService
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class FocusSessionTest {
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

    /**
     * A session planned on FocusPlanActivity (opened as a study room's seat opens it) starts on the
     * server (api/Main/StartSelfStudy), StudyFocusActivity's timer counts as the service ticks, and
     * its stop button with TryFinishDialog's confirm finishes the session on the server
     * (api/Main/FinishwithSelfStudy) and closes the screen.
     */
    @Test
    fun aFocusSessionCountsAndStops() {
        val user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(user)

        // The intent a study room's seat builds (StudyRoomActivity.onSeatChanged), here for a todo of 25 minutes.
        val room = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FocusPlanActivity.start(room, target = "Linear algebra", targetTime = 25, from = "综合楼", mode = 0, floorId = -1, roomId = -1)
        val plan = Robolectric.buildActivity(FocusPlanActivity::class.java, shadowOf(room).nextStartedActivity)
            .setup().get()
        // The ruler reads its scale when it draws, which Robolectric's frames leave out: a frame's draw by hand.
        val ruler = plan.findViewById<View>(R.id.seekBar)
        val frame = { ruler.draw(Canvas(Bitmap.createBitmap(ruler.width, ruler.height, Bitmap.Config.ARGB_8888))) }
        frame()
        val minutes = plan.findViewById<TextView>(R.id.tv_minute)
        val shown = minutes.text.toString().removeSuffix("min").toInt()
        // The user drags the ruler one tick on: five minutes more.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 200f, MotionEvent.ACTION_MOVE to 190f, MotionEvent.ACTION_UP to 190f)) {
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
            frame()
        }
        assertEquals("${shown + 5}min", minutes.text.toString())
        plan.findViewById<View>(R.id.btn_start).tapLikeAFinger()
        val app = App.instance
        settle { shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(StudyFocusService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val focus = Robolectric.buildActivity(StudyFocusActivity::class.java, shadowOf(plan).nextStartedActivity)
            .setup().get()
        assertTrue(plan.isFinishing)
        val timer = focus.findViewById<TextView>(R.id.tv_timer)
        settle { timer.text.isNotEmpty() }
        val first = timer.text.toString()
        assertEquals("Linear algebra", focus.findViewById<TextView>(R.id.tv_study_goal).text.toString())
        assertEquals((shown + 5) * 60L, runBlocking { ApiManager.getApiService().getMySelfStudy() }.data!!.planSelfStudyTime)
        settle { timer.text.toString() != first }
        assertNotEquals(first, timer.text.toString())

        // The stop dialog's "go on studying" keeps the session; its "end" finishes it.
        val stop = focus.findViewById<View>(R.id.tv_study_stop)
        stop.performClick()
        settle { ShadowDialog.getLatestDialog() is AlertDialog }
        val goOn = ShadowDialog.getLatestDialog() as AlertDialog
        goOn.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(focus.isFinishing)
        assertNotNull(runBlocking { ApiManager.getApiService().getMySelfStudy() }.data)
        stop.performClick()
        settle { ShadowDialog.getLatestDialog().let { it is AlertDialog && it !== goOn } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { focus.isFinishing }
        assertTrue(focus.isFinishing)
        assertNull(runBlocking { ApiManager.getApiService().getMySelfStudy() }.data)
        assertEquals("1", runBlocking { ApiManager.getApiService().getTotalStudyStatistic(0) }.data!!.studyNum)
    }

    /**
     * A session in the strict (white-list) mode, as a white-list room's seat plans it, started once the user has
     * let the app draw over others: when it counts, the service that watches the foreground app is started.
     */
    @Test
    fun aStrictSessionStartsTheForegroundAppCheck() {
        UserManager.instance.saveUser(runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        ShadowSettings.setCanDrawOverlays(true)
        val room = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FocusPlanActivity.start(room, target = "Grammar", targetTime = 25, from = "综合楼", mode = 0, floorId = -1, roomId = -1,
            constraintWhiteMode = true)
        val plan = Robolectric.buildActivity(FocusPlanActivity::class.java, shadowOf(room).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        plan.findViewById<View>(R.id.btn_start).tapLikeAFinger()
        val app = App.instance
        settle { shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(StudyFocusService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Robolectric.buildActivity(StudyFocusActivity::class.java, shadowOf(plan).nextStartedActivity).setup()

        settle { shadowOf(app).peekNextStartedService() != null }
        assertEquals(CheckForegroundAppService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        StudyFocusHelper2.instance.resetAll()
    }
}
