package com.solnevik.schedule.activities

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.NoChanceVipDialog
import app.dialog.ShareDialog6
import app.dialog.StudyStopDialog
import app.dialog.challenge.FocusSuccessDialog
import app.net.common.ApiManager
import app.push.UserManager
import app.study.focus.StudyFocusHelper2
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.App
import backend.StoreFixture
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.reversal.ChallengeActivity
import com.solnevik.schedule.base.BaseActivity
import com.solnevik.schedule.beans.event.StopChallengeEvent
import com.solnevik.schedule.beans.req.AddTodoReq
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.helpers.CheckForegroundAppService
import com.solnevik.schedule.helpers.study.StudyFocusService
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class FocusSessionTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /**
     * Screens other test classes left open (never destroyed, e.g. study rooms) stay on the EventBus, where a session's
     * start (OnStudyStateUpdateEvent) would reach them.
     */
    @Before
    fun noScreensOfOtherTests() {
        val bus = EventBus.getDefault()
        (EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>).keys
            .filterIsInstance<android.app.Activity>().forEach { bus.unregister(it) }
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

    private val api get() = ApiManager.getApiService()

    /** A finger's tap once the view shows laid out, then the time a user takes to the next tap (past the 500 ms click guards). */
    private fun View.fingerTap() {
        settle { isShown && width > 0 && height > 0 }
        tapLikeAFinger()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** A new user's session (as FocusPlanActivity starts it, in the mode) and its focus screen, loaded. */
    private fun focusScreen(mode: Int = 0): StudyFocusActivity {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        runBlocking { api.startSelfStudyByMap(mapOf("content" to "Physics", "planSelfStudyTime" to 1500, "pattern" to mode)) }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        StudyFocusActivity.startStudy(host, mode, "综合楼", floorId = 1, roomId = 7)
        val focus = Robolectric.buildActivity(StudyFocusActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { StudyFocusHelper2.instance.userData != null }
        return focus
    }

    private fun status() = runBlocking { api.getMySelfStudy() }.data!!.status

    /** The rest button rests for the minutes picked; the same button (继续自习) ends the rest. */
    @Test
    fun aRestLastsThePickedMinutesAndContinueEndsIt() {
        val focus = focusScreen()
        val rest = focus.findViewById<TextView>(R.id.tv_relax_study_continue)
        rest.fingerTap()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RecyclerView>(R.id.picker_time).scrollToPosition(4)
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<View>(R.id.iv_sure).fingerTap()
        settle { status() == StudyFocusHelper2.STATUS_RESTING }
        assertEquals(300L, runBlocking { api.getMySelfStudy() }.data!!.planRestTime)
        settle { rest.text == "继续自习" }
        assertEquals("休息中", focus.findViewById<TextView>(R.id.tv_focus_status).text.toString())
        rest.fingerTap()
        settle { status() == StudyFocusHelper2.STATUS_FOCUSING }
        assertEquals(StudyFocusHelper2.STATUS_FOCUSING, status())
        StudyFocusHelper2.instance.resetAll()
    }

    /**
     * With one pause a day configured, 暂停 pauses for the minutes picked and 继续专注 resumes; the day's pauses used,
     * 暂停 offers the VIP page instead.
     */
    @Test
    fun aConfiguredPausePausesAndTheNextOneAsksForVip() {
        StoreFixture.config("""{"pausesPerDay": 1}""")
        val focus = focusScreen()
        focus.findViewById<View>(R.id.tv_study_pause).fingerTap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).fingerTap()
        settle { status() == StudyFocusHelper2.STATUS_PAUSED }
        assertEquals(StudyFocusHelper2.STATUS_PAUSED, status())
        val goOn = focus.findViewById<View>(R.id.tv_continue_focus)
        goOn.fingerTap()
        settle { !goOn.isShown }
        assertEquals(StudyFocusHelper2.STATUS_FOCUSING, status())
        focus.findViewById<View>(R.id.tv_study_pause).fingerTap()
        assertTrue(ShadowDialog.getLatestDialog() is NoChanceVipDialog)
        StoreFixture.config("""{"pausesPerDay": 0}""")
        StudyFocusHelper2.instance.resetAll()
    }

    /**
     * The side buttons: invite opens the share dialog; paper opens the notes, store the dress store; rotate turns the
     * screen; keeping the screen on is a VIP's, so a non-VIP gets the VIP page's answer and the screen isn't kept on.
     */
    @Test
    fun theSideButtonsInviteOpenPaperAndStoreAndRotate() {
        val focus = focusScreen()
        focus.findViewById<View>(R.id.inviteImg).fingerTap()
        assertTrue(ShadowDialog.getLatestDialog() is ShareDialog6)
        ShadowDialog.getLatestDialog().dismiss()
        focus.findViewById<View>(R.id.iv_study_paper).fingerTap()
        assertEquals(ScripConversationActivity::class.java.name, shadowOf(focus).nextStartedActivity.component!!.className)
        focus.findViewById<View>(R.id.iv_study_store).fingerTap()
        assertEquals(DressStoreActivity::class.java.name, shadowOf(focus).nextStartedActivity.component!!.className)
        focus.findViewById<View>(R.id.iv_study_roate).fingerTap()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, focus.requestedOrientation)
        focus.findViewById<View>(R.id.iv_study_screen).fingerTap()
        // The VIP page (its address is the operator's sys config; without one, its toast).
        val vip = shadowOf(focus).nextStartedActivity
        assertTrue(vip?.component?.className == WebActivity::class.java.name || lastToast() == "购买VIP出问题了~")
        assertEquals(0, focus.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StudyFocusHelper2.instance.resetAll()
    }

    /** Receives the flip challenge's stop, as ChallengeActivity does. */
    class ChallengeStops {
        val stops = mutableListOf<StopChallengeEvent>()

        @Subscribe
        fun on(event: StopChallengeEvent) {
            stops += event
        }
    }

    /**
     * In the flip challenge (mode 4) a phone turned face up shows the warning, which counts down; turned down again the
     * warning goes; left face up, its study ends when the count runs out (StopChallengeEvent) and the screen closes.
     */
    @Test
    fun aPhoneLeftFaceUpEndsTheFlipChallengesStudy() {
        val sensors = App.instance.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val focus = focusScreen(mode = 4)
        val challenge = ChallengeStops().also { EventBus.getDefault().register(it) }
        val warning = focus.findViewById<TextView>(R.id.reversalCountDownWarningTv)
        val lie = { z: Float -> shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, z)).build()) }
        lie(9.8f)
        assertTrue(warning.isShown)
        assertEquals("10", warning.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNotEquals("10", warning.text.toString())
        lie(-9.8f)
        assertFalse(warning.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(challenge.stops.isEmpty())
        lie(9.8f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(1, challenge.stops.size)
        assertTrue(focus.isFinishing)
        EventBus.getDefault().unregister(challenge)
    }

    /** The flip challenge's 结束自习 ends its study; back on the challenge page beneath, the study's result shows. */
    @Test
    fun aFlipChallengesStopShowsItsResultOnTheChallengePage() {
        val challenge = Robolectric.buildActivity(ChallengeActivity::class.java).setup()
        val focus = focusScreen(mode = 4)
        challenge.pause().stop()
        focus.findViewById<View>(R.id.stopReversalStudyTv).fingerTap()
        settle { focus.isFinishing }
        challenge.restart().start().resume()
        val result = ShadowDialog.getLatestDialog()
        assertTrue("$result", result is FocusSuccessDialog && result.isShowing &&
            generateSequence(result.context) { (it as? ContextWrapper)?.baseContext }.contains(challenge.get()))
    }

    /**
     * A session planned on FocusPlanActivity (opened as a study room's seat opens it) starts on the
     * server (api/Main/StartSelfStudy), StudyFocusActivity's timer counts as the service ticks, and
     * its stop button with TryFinishDialog's confirm finishes the session on the server
     * (api/Main/FinishwithSelfStudy) and closes the screen.
     */
    @Test
    fun aFocusSessionCountsAndStops() {
        val user = runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!
        UserManager.instance.saveUser(user)

        // The intent a study room's seat builds (StudyRoomActivity.onSeatChanged), with no target time (studyTime 0).
        val room = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FocusPlanActivity.start(room, target = "Linear algebra", targetTime = 0, from = "综合楼", mode = 0, floorId = -1, roomId = -1)
        val plan = Robolectric.buildActivity(FocusPlanActivity::class.java, shadowOf(room).nextStartedActivity)
            .setup().get()
        // The ruler reads its scale when it draws, which Robolectric's frames leave out: a frame's draw by hand.
        val ruler = plan.findViewById<View>(R.id.seekBar)
        val frame = { ruler.draw(Canvas(Bitmap.createBitmap(ruler.width, ruler.height, Bitmap.Config.ARGB_8888))) }
        frame()
        val minutes = plan.findViewById<TextView>(R.id.tv_minute)
        // The ruler's default, 25 minutes, under its middle.
        assertEquals("25min", minutes.text.toString())
        // The user drags the ruler one tick on: five minutes more.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 200f, MotionEvent.ACTION_MOVE to 190f, MotionEvent.ACTION_UP to 190f)) {
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
            frame()
        }
        assertEquals("30min", minutes.text.toString())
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
        assertEquals(1800L, runBlocking { ApiManager.getApiService().getMySelfStudy() }.data!!.planSelfStudyTime)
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
        assertTrue(runBlocking { ApiManager.getApiService().getMySelfStudy() }.data!!.isSelfStudy)
        stop.performClick()
        settle { ShadowDialog.getLatestDialog().let { it is AlertDialog && it !== goOn } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { focus.isFinishing }
        assertTrue(focus.isFinishing)
        assertFalse(runBlocking { ApiManager.getApiService().getMySelfStudy() }.data!!.isSelfStudy)
        assertEquals("1", runBlocking { ApiManager.getApiService().getTotalStudyStatistic(0) }.data!!.studyNum)
    }

    /** StudyStopDialog's 结束 with no session running: the server's refusal is toasted and the loading view goes. */
    @Test
    fun aRefusedStudyStopTakesItsLoadingViewDown() {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val dialog = StudyStopDialog(screen) {}
        dialog.show()
        dialog.findViewById<View>(R.id.tv_study_stop_confirm).fingerTap()
        settle { shadowOf(App.instance).shownToasts.isNotEmpty() }
        assertFalse(screen.loadingDialog.isShowing)
    }

    /**
     * The plan's todo calendar, shown for today's open todos, lists them with no empty image or text beside them; a
     * finger on a todo's row makes it the session's target.
     */
    @Test
    fun aTodoTappedInThePlansCalendarBecomesTheTarget() {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        runBlocking { api.addTodo(AddTodoReq("Read chapter 3", 0, System.currentTimeMillis() / 1000, 0, "0000000", "", 0, 0, 0, 0, "")) }
        val room = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FocusPlanActivity.start(room, target = "", targetTime = 0, from = "综合楼", mode = 0, floorId = -1, roomId = -1)
        val plan = Robolectric.buildActivity(FocusPlanActivity::class.java, shadowOf(room).nextStartedActivity).setup().get()
        val rows = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<RecyclerView>(R.id.list) }
        settle { rows()?.getChildAt(0)?.isLaidOut == true }
        assertFalse("the empty views lie beside the todo", listOf(R.id.emptyImage, R.id.emptyText).any { rows()!!.rootView.findViewById<View>(it).isShown })
        rows()!!.getChildAt(0).findViewById<View>(R.id.v_selected).tapLikeAFinger()
        assertEquals("Read chapter 3", plan.findViewById<TextView>(R.id.et_content).text.toString())
    }

    /** The plan's todo tips mark lies beside the todo flag, off the outfit picture; the flag, the mark and 待办 lie off the time ruler. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePlansTodoMarksLieOffTheOutfitPictureAndTheRuler() {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        val room = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FocusPlanActivity.start(room, target = "", targetTime = 0, from = "综合楼", mode = 0, floorId = -1, roomId = -1)
        val plan = Robolectric.buildActivity(FocusPlanActivity::class.java, shadowOf(room).nextStartedActivity).setup().get()
        val tips = plan.findViewById<ImageView>(R.id.todoTipsFlagImg)
        settle { tips.drawable != null && tips.width > 0 && !tips.isLayoutRequested }
        fun box(id: Int) = plan.findViewById<View>(id).let { v -> IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertFalse("tips ${box(R.id.todoTipsFlagImg)} flag ${box(R.id.todoFlagImg)} over picture ${box(R.id.userPictureImage)}",
            Rect.intersects(box(R.id.todoTipsFlagImg), box(R.id.userPictureImage)))
        val marks = listOf(R.id.todoFlagImg, R.id.todoTipsFlagImg, R.id.todoFlagImgWord).map(::box)
        assertFalse("marks $marks over ruler ${box(R.id.seekBar)}", marks.any { Rect.intersects(it, box(R.id.seekBar)) })
    }

    /** The strict plan's white list, tapped, lists the installed apps, its loading picture taken down once they are read. */
    @Test
    fun theWhiteListsLoadingPictureGoesOnceTheAppsAreListed() {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        ShadowSettings.setCanDrawOverlays(true)
        val room = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FocusPlanActivity.start(room, target = "Grammar", targetTime = 25, from = "综合楼", mode = 0, floorId = -1, roomId = -1,
            constraintWhiteMode = true)
        val plan = Robolectric.buildActivity(FocusPlanActivity::class.java, shadowOf(room).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        plan.findViewById<View>(R.id.tv_white_list).fingerTap()
        val apps = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.appRecy)
        settle { apps.adapter!!.itemCount > 0 }
        assertFalse("the loading picture lies over the listed apps", apps.rootView.findViewById<View>(R.id.loading).isShown)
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
