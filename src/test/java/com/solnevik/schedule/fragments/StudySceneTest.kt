package com.solnevik.schedule.fragments

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ActivitiesDialog
import app.dialog.FinishStudyDialog
import app.dialog.FocusSuccessDialog
import app.dialog.challenge.ChallengeRewardDialog
import app.dialog.challenge.ShareChallengeDialog
import app.study.focus.StudyFocusHelper2
import app.prefs.AppPrefs
import app.net.common.ApiManager
import app.push.InviteState
import app.push.UserManager
import backend.StoreFixture
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.paintedOver
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.FocusPlanActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.OtherStudyFocusActivity
import com.solnevik.schedule.activities.StudyBuildingActivity
import com.solnevik.schedule.activities.StudyFocusActivity
import com.solnevik.schedule.activities.SpecialRoomDetailActivity
import com.solnevik.schedule.activities.SpecialStudyRoomActivity
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.activities.lastToast
import com.solnevik.schedule.activities.reversal.ChallengeActivity
import com.solnevik.schedule.activities.reversal.ReversalFocusPlanActivity
import com.solnevik.schedule.activities.wish.AllWishActivity
import com.solnevik.schedule.activities.wish.WishShowActivity
import com.solnevik.schedule.beans.req.EditRoomReq
import com.solnevik.schedule.beans.req.SpecialCreateBody
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.WishReq
import com.solnevik.schedule.beans.common.WishBean
import com.solnevik.schedule.beans.resp.UserData
import com.solnevik.schedule.helpers.study.StudyFocusService
import com.solnevik.schedule.widgets.ClassRoomLayoutManager
import com.solnevik.schedule.widgets.SToolbar
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import com.solnevik.schedule.widgets.scene.SceneHolder
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The study scene's buildings as an operator configured them, tapped as a finger taps them. */
@RunWith(RobolectricTestRunner::class)
class StudySceneTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /** New rooms each run: the store keeps earlier runs' users in their seats. */
    private val base = (System.currentTimeMillis() / 1000 % 1_000_000).toInt() * 10

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val api get() = ApiManager.getApiService()

    @Before
    fun buildingsAndAUser() {
        // No study invitation left by an earlier test: a room would seat its invitee instead of reopening the seat.
        InviteState.getInstanceLazy().clearTeamWork()
        StoreFixture.config("""{"floors": [{"id": 1, "code": "B1", "name": "综合楼", "sort": 1, "rooms": [
            {"id": ${base + 1}, "name": "1", "total": 2}, {"id": ${base + 2}, "name": "2", "total": 2}, {"id": ${base + 3}, "name": "3", "total": 2}]},
            {"id": 3, "code": "B3", "name": "专属楼", "sort": 2}]}""")
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 1, openId = "scene-${System.nanoTime()}", nickName = "学生"))
        }.data!!)
    }

    /** The scene tab with the buildings loaded. */
    private fun scene(): MainActivity {
        SceneDataHelper.instance.buildingData = null
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { SceneDataHelper.instance.buildingData != null }
        return main
    }

    /** A finger's tap on the scene's item of that view type (its picture takes the touch); the screen it opens. */
    private fun tap(main: MainActivity, viewType: Int): Intent {
        val holder = main.window.decorView.findViewWithTag<SceneHolder>(viewType)
        val image = holder.itemView.findViewById<View>(R.id.iv_img) ?: holder.itemView
        val at = SystemClock.uptimeMillis()
        image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        settle { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    /** A finger's tap once the view shows laid out, then the time a user takes to the next tap (past the 500 ms click guards). */
    private fun View.fingerTap() {
        settle { isShown && width > 0 && height > 0 }
        tapLikeAFinger()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** Room [roomId] of building 1 as its launcher opens it, with its two seats shown. */
    private fun room(roomId: Int): StudyRoomActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        StudyRoomActivity.startStudy(host, 1, roomId, 1)
        return opened(shadowOf(host).nextStartedActivity)
    }

    private fun opened(intent: Intent): StudyRoomActivity {
        val room = Robolectric.buildActivity(StudyRoomActivity::class.java, intent).setup().get()
        val seats = room.findViewById<RecyclerView>(R.id.rl_seat)
        settle { seats.adapter!!.itemCount == 2 && seats.childCount == 2 }
        return room
    }

    /** The seat's figure in the room's list, or its add button when it is free. */
    private fun StudyRoomActivity.seat(i: Int, id: Int): View =
        findViewById<RecyclerView>(R.id.rl_seat).findViewHolderForAdapterPosition(i)!!.itemView.findViewById(id)

    /** The session the focus plan starts for the user's seat (api/Main/StartSelfStudy, as FocusSessionTest plans it). */
    private fun startSession() {
        runBlocking { api.startSelfStudyByMap(mapOf("content" to "数学", "planSelfStudyTime" to 1500, "pattern" to 0)) }
    }

    /** The stop dialog's 结束自习, once the stop asked for it. */
    private fun endStudy() {
        settle { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).fingerTap()
    }

    @Test
    fun aBuildingTapOpensItsFloorWhoseRoomsSeatIsTaken() {
        val main = scene()
        val building = Robolectric.buildActivity(StudyBuildingActivity::class.java, tap(main, 2)).setup().get()
        val floors = building.findViewById<RecyclerView>(R.id.rv_first_building)
        settle { floors.adapter!!.itemCount == 1 }
        floors.measure(1080, 1920)
        floors.layout(0, 0, 1080, 1920)
        val rooms = floors.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_first_building_floor)
        assertEquals(3, rooms.adapter!!.itemCount)
        rooms.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val room = Robolectric.buildActivity(StudyRoomActivity::class.java, shadowOf(building).nextStartedActivity).setup().get()
        val seats = room.findViewById<RecyclerView>(R.id.rl_seat)
        settle { seats.adapter!!.itemCount == 2 }
        seats.measure(1080, 1920)
        seats.layout(0, 0, 1080, 1920)
        seats.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_add).performClick()
        settle { runBlocking { api.getSelfStudyRoomData(1, base + 1, 1, 2) }.data!!.seatData[1].isMyself }
        assertTrue(runBlocking { api.getSelfStudyRoomData(1, base + 1, 1, 2) }.data!!.seatData[1].isMyself)
    }

    /** A classroom grid shorter and narrower than its list stays where it is laid out when scrolled down or right. */
    @Test
    fun aShortClassroomGridStaysPutWhenScrolled() {
        val grid = RecyclerView(App.instance).apply {
            layoutManager = ClassRoomLayoutManager(4, 100)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 3
                override fun onCreateViewHolder(parent: ViewGroup, type: Int) = object : RecyclerView.ViewHolder(View(App.instance)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
            measure(1080, 1920)
            layout(0, 0, 1080, 1920)
            scrollBy(50, 50)
        }
        assertEquals(listOf(0, 0), grid.getChildAt(0).let { listOf(it.left, it.top) })
    }

    /** A classroom grid whose seats are all taken away shows none of them once laid out again. */
    @Test
    fun aClassroomGridEmptiedOfSeatsShowsNone() {
        var seats = 3
        val grid = RecyclerView(App.instance).apply {
            layoutManager = ClassRoomLayoutManager(4, 100)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = seats
                override fun onCreateViewHolder(parent: ViewGroup, type: Int) = object : RecyclerView.ViewHolder(View(App.instance)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
            measure(1080, 1920)
            layout(0, 0, 1080, 1920)
        }
        seats = 0
        grid.adapter!!.notifyDataSetChanged()
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        assertEquals(0, grid.childCount)
    }

    @Test
    fun quickStudySeatsTheUserInAFreeRoom() {
        // Quick study asks for floorId 0: a free seat in any building.
        // The card floats over the scene where the scene's own dress places it (the lead seen on an earlier day):
        // a finger's tap through the window.
        AppPrefs.disableSceneLead()
        val main = scene()
        main.window.decorView.findViewWithTag<SceneHolder>(6).findViewById<View>(R.id.iv_img).fingerTap()
        settle { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(StudyRoomActivity::class.java.name, intent.component!!.className)
        val me = runBlocking { api.getSelfStudyRoomData(intent.getIntExtra("floorId", 0), intent.getIntExtra("roomId", 0), 1, 2) }
        assertTrue(me.data!!.seatData.any { it.isMyself })
    }

    /** A finger's plain tap on an item that animates when touched (the exclusive rooms) opens its screen. */
    @Test
    fun aFingersTapOnAnAnimatedItemOpensItsScreen() {
        AppPrefs.disableSceneLead()
        val main = scene()
        main.window.decorView.findViewWithTag<SceneHolder>(3).itemView.fingerTap()
        settle { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(SpecialStudyRoomActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    /** The notice board lists the config's activities; a tap on one opens its page. */
    @Test
    fun theNoticeBoardListsTheActivitiesAndATapOpensOne() {
        val activity = { name: String, code: String, h5: String -> """{"name": "$name", "image": "", "width": 750,
            "height": 300, "startTime": "2026-12-01 00:00:00", "endTime": "2099-01-31 23:59:59", "isNew": false, "sort": 1,
            "timestamp": 0, "useTitle": true, "code": "$code", "h5": "$h5", "destination": "wish_planet"}""" }
        StoreFixture.config("""{"activities": [${activity("期末冲刺", "activity", "https://activity.example/sprint")},
            ${activity("许愿", "", "")}]}""")
        AppPrefs.disableSceneLead()
        val main = scene()
        main.window.decorView.findViewWithTag<SceneHolder>(5).itemView.fingerTap()
        settle { ShadowDialog.getLatestDialog() is ActivitiesDialog }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_activities_list)
        settle { list.childCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        list.getChildAt(0).fingerTap()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertTrue(page.extras.toString().contains("https://activity.example/sprint"))
    }

    @Test
    fun theWishStarTakesAWishAndListsIt() {
        val star = Robolectric.buildActivity(WishShowActivity::class.java, tap(scene(), 4)).setup().get()
        star.findViewById<View>(R.id.btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val confirm = dialog.findViewById<View>(R.id.confirmBtn)
        val wish = "考上研究生 ${System.nanoTime()}"
        dialog.findViewById<EditText>(R.id.inputWishEdt).setText(wish)
        confirm.performClick()
        settle { !dialog.isShowing }
        assertFalse(dialog.isShowing)

        star.findViewById<SToolbar>(R.id.toolbar).sureImage.performClick()
        val all = Robolectric.buildActivity(AllWishActivity::class.java, shadowOf(star).nextStartedActivity).setup().get()
        val list = all.findViewById<RecyclerView>(R.id.list)
        settle { (list.adapter?.itemCount ?: 0) > 1 }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals(wish, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.contentTv).text.toString())
    }

    /** With more wishes than a page, the star keeps the first page, newest wish first, to show again after the last. */
    @Test
    fun theWishStarKeepsTheFirstPageToComeBackTo() {
        val count = runBlocking { api.getSelfStudyWishList(1, 1, 0) }.data!!.totalCount
        repeat(WishShowActivity.PAGE_SIZE - count) { runBlocking { api.createSelfStudyWish(WishReq("心愿")) } }
        runBlocking { api.createSelfStudyWish(WishReq("最新")) }
        val newest = runBlocking { api.getSelfStudyWishList(1, 1, 0) }.data!!.wishData.single().id
        val star = Robolectric.buildActivity(WishShowActivity::class.java).setup().get()
        settle { star.page == 2 }
        val kept = WishShowActivity::class.java.getDeclaredField("wishList").apply { isAccessible = true }.get(star) as List<*>
        assertEquals(newest, (kept.firstOrNull() as? WishBean)?.id)
    }

    /** In the list of all wishes, another student's wish offers 举报. */
    @Test
    fun anotherStudentsWishCanBeReported() {
        val other = UserManager.instance.getUser()!!.id + 1
        StoreFixture.item(0, "wishes", """{"id": $other, "userId": $other, "content": "上岸", "createTime": "2026-01-01 08:00:00"}""")
        val list = Robolectric.buildActivity(AllWishActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.list)
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.reportImg).visibility)
    }

    /**
     * The challenge page shows 规则, its state and its button with nothing painted over them (the task card's picture
     * lies behind the card); the button opens the task page, where the joining ends unpaid.
     */
    @Test
    fun theChallengeOpensAndItsJoiningEndsUnpaidOnItsTaskPage() {
        StoreFixture.config("""{"discipline": {"taskUuid": "thirty-days", "taskType": 1, "challengeType": 2, "days": 30,
            "taskUrl": "https://challenge.example/task", "reward": []}}""")
        val challenge = Robolectric.buildActivity(ChallengeActivity::class.java, tap(scene(), 12)).setup().get()
        assertEquals("未参与挑战", challenge.findViewById<TextView>(R.id.challengeStateDescTv).text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        for (id in listOf(R.id.challengeRuleImgWord, R.id.challengeStateDescTv, R.id.optionBtn)) {
            assertEquals(emptyList<View>(), challenge.findViewById<View>(id).paintedOver())
        }
        val card = challenge.findViewById<View>(R.id.taskBg)
        assertTrue(listOf(R.id.challengeStateDescTv, R.id.optionBtn).map { challenge.findViewById<View>(it) }
            .all { it.left >= card.left && it.right <= card.right && it.top >= card.top && it.bottom <= card.bottom })
        challenge.findViewById<View>(R.id.optionBtn).fingerTap()
        val page = shadowOf(challenge).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertTrue(page.extras.toString().contains("https://challenge.example/task"))
        // No deposit is paid (the pay stand-in answers unpaid), so the user has not joined.
        assertEquals(0, runBlocking { api.getDisciplineHome() }.data!!.taskPlan!!.JoinState)
    }

    /**
     * A joined user's challenge page shows the day's task; 开始挑战 seats them in the challenge building and opens the
     * flip plan with the day's minutes; once the day is studied the page shows it done and, the one-day plan done, its
     * reward dialog shows the reward and its button grants it, once.
     */
    @Test
    fun aJoinedUsersChallengeServesTheDaysTaskAndItsRewardOnce() {
        StoreFixture.config("""{"discipline": {"taskUuid": "one-day", "taskType": 1, "challengeType": 2, "days": 1,
            "duration": 60, "description": "今日专注1分钟", "reward": [{"type": 1, "amount": 50, "rewardId": 1}]},
            "floors": [{"id": 4, "code": "B4", "name": "自律楼", "sort": 1, "rooms": [{"id": ${base + 4}, "name": "1", "total": 2}]}]}""")
        val me = UserManager.instance.user!!.id!!
        StoreFixture.user(me, """{"discipline": {"taskUuid": "one-day", "taskState": 1}}""")
        val controller = Robolectric.buildActivity(ChallengeActivity::class.java, tap(scene(), 12)).setup()
        val challenge = controller.get()
        val state = challenge.findViewById<TextView>(R.id.challengeStateDescTv)
        assertEquals("今日专注1分钟", state.text.toString())
        challenge.findViewById<View>(R.id.optionBtn).fingerTap()
        settle { shadowOf(challenge).peekNextStartedActivity() != null }
        val plan = shadowOf(challenge).nextStartedActivity
        assertEquals(ReversalFocusPlanActivity::class.java.name, plan.component!!.className)
        assertEquals(1, plan.getIntExtra("time", 0))

        StoreFixture.item(me, "studies", """{"id": "flip", "start": "${LocalDate.now()} 00:00:01", "seconds": 60}""")
        controller.pause().stop().restart().start().resume()
        settle { state.text.toString() == "已完成打卡" && ShadowDialog.getLatestDialog() is ShareChallengeDialog }
        assertEquals("已完成打卡", state.text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelTv).fingerTap()
        settle { ShadowDialog.getLatestDialog() is ChallengeRewardDialog }
        // The one reward drawn between its two spacers, three across.
        val rewards = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.listView)
        settle { rewards.childCount > 0 }
        assertEquals(3, rewards.childCount)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.getRewardImg).fingerTap()
        settle { runBlocking { api.getUserCredit() }.data!!.credit == 50 }
        assertEquals(50, runBlocking { api.getUserCredit() }.data!!.credit)
        assertFalse(runBlocking { api.getDisciplineReward(mapOf("id" to challenge.getStudyResp()!!.taskPlan!!.id!!)) }.isSuccessful)
        assertEquals(50, runBlocking { api.getUserCredit() }.data!!.credit)
    }

    /** The scene's 收藏 lies beside its square, off the quick-study picture as drawn (text measured as drawn). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theQuickStudysCollectWordLiesOffItsPicture() {
        val quick = scene().window.decorView.findViewWithTag<SceneHolder>(6).itemView
        val image = quick.findViewById<ImageView>(R.id.iv_img)
        val word = quick.findViewById<View>(R.id.myCollectIvWord)
        settle { word.width > 0 && image.drawable != null && !quick.isLayoutRequested }
        val picture = RectF(image.drawable.bounds).also(image.imageMatrix::mapRect).apply { offset(image.left.toFloat(), image.top.toFloat()) }
        assertFalse("收藏 ${word.left}..${word.right} over the picture $picture",
            Rect.intersects(Rect(word.left, word.top, word.right, word.bottom), Rect().also(picture::round)))
    }

    @Test
    fun aCollectedExclusiveRoomIsAmongMyRooms() {
        val me = UserManager.instance.user!!
        val owner = runBlocking { api.createOrUpdateUser(LoginBody(loginType = 1, openId = "owner-${System.nanoTime()}")) }.data!!
        UserManager.instance.saveUser(owner)
        val roomId = runBlocking { api.createSpecial(SpecialCreateBody(1, emptyList())) }.data!!.id!!
        runBlocking { api.updateSpecial(EditRoomReq("", roomId, true, false, false, "", "晨读室", "", 0, "", "")) }
        UserManager.instance.saveUser(me)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SpecialStudyRoomActivity.startCollect(host, 3, roomId.toString())
        val building = Robolectric.buildActivity(SpecialStudyRoomActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { shadowOf(building).peekNextStartedActivity() != null }
        Robolectric.buildActivity(SpecialRoomDetailActivity::class.java, shadowOf(building).nextStartedActivity).setup()
        settle { runBlocking { api.getCollectRooms() }.data!!.isNotEmpty() }
        // The scene keeps the collected rooms for its "my rooms" list.
        scene()
        settle { AppPrefs.collectRoom.contains("晨读室") }
        assertTrue(AppPrefs.collectRoom.contains("\"code\":\"B3\""))
    }

    /**
     * Quick study seats the user, whose room opens the focus plan for the seat; once the session runs, the scene opens
     * its room again (a resumed session), and leaving that room ends the study and shows its result on the scene.
     */
    @Test
    fun leavingARoomTheSceneOpenedShowsTheResultOnTheScene() {
        val quick = opened(tap(scene(), 6))
        settle { shadowOf(quick).peekNextStartedActivity() != null }
        assertEquals(FocusPlanActivity::class.java.name, shadowOf(quick).nextStartedActivity.component!!.className)
        startSession()
        StudyFocusHelper2.instance.resetAll()
        val main = scene()
        settle { shadowOf(main).peekNextStartedActivity() != null }
        // The focus service the scene starts for the running session (Robolectric runs no service by itself).
        Robolectric.buildService(StudyFocusService::class.java, shadowOf(App.instance).nextStartedService).create().startCommand(0, 1)
        val room = opened(shadowOf(main).nextStartedActivity)
        // The room has the session (its stop asks the server for it).
        settle { StudyFocusHelper2.instance.userData?.status == StudyFocusHelper2.STATUS_FOCUSING }
        room.onBackPressed()
        endStudy()
        settle { ShadowDialog.getLatestDialog() is FocusSuccessDialog }
        assertTrue(ShadowDialog.getLatestDialog() is FocusSuccessDialog)
        assertTrue(room.isFinishing)
    }

    /** A stop on the focus screen frees the user's seat in the room behind it: no figure, no name. */
    @Test
    fun aStopOnTheFocusScreenFreesTheSeatInTheRoom() {
        val room = room(base + 2)
        room.seat(1, R.id.iv_add).fingerTap()
        settle { room.seat(1, R.id.ivPerson).isShown }
        startSession()
        StudyFocusActivity.startStudy(room, 0, "综合楼", floorId = 1, roomId = base + 2)
        val focus = Robolectric.buildActivity(StudyFocusActivity::class.java, shadowOf(room).nextStartedActivity).setup().get()
        settle { focus.findViewById<TextView>(R.id.tv_study_goal).text == "数学" }
        focus.findViewById<View>(R.id.tv_study_stop).fingerTap()
        endStudy()
        settle { !room.seat(1, R.id.ivPerson).isShown }
        assertFalse(room.seat(1, R.id.ivPerson).isShown)
        assertFalse(room.seat(1, R.id.tv_name).isShown)
    }

    /**
     * A session ended on the focus screen once it reached its planned minutes (begun 25 minutes ago) earns config
     * studyCredit: the room's result says so and offers the doubling, and the credit grows by it; a shorter one gets 0
     * and no doubling. The plain result shows none of the challenge's views.
     */
    @Test
    fun aSessionThatReachedItsPlanEarnsTheConfigCredit() {
        StoreFixture.config("""{"studyCredit": 5}""")
        val me = UserManager.instance.user!!.id!!
        val room = room(base + 1)
        val result = { reached: Boolean ->
            room.seat(1, R.id.iv_add).fingerTap()
            settle { room.seat(1, R.id.ivPerson).isShown }
            startSession()
            val begun = LocalDateTime.now().minusMinutes(25).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            if (reached) StoreFixture.user(me, """{"studying": {"start": "$begun"}}""")
            StudyFocusActivity.startStudy(room, 0, "综合楼", floorId = 1, roomId = base + 1)
            val focus = Robolectric.buildActivity(StudyFocusActivity::class.java, shadowOf(room).nextStartedActivity).setup()
            settle { focus.get().findViewById<TextView>(R.id.tv_study_goal).text == "数学" }
            focus.get().findViewById<View>(R.id.tv_study_stop).fingerTap()
            endStudy()
            settle { ShadowDialog.getLatestDialog().let { it is FocusSuccessDialog && it.isShowing } }
            focus.close()
            ShadowDialog.getLatestDialog()
        }
        val success = result(true)
        assertTrue(success.findViewById<TextView>(R.id.tv_outnumber).text.contains("获得了5学分"))
        assertTrue(success.findViewById<View>(R.id.doubleCoinImg).isShown)
        assertTrue(listOf(R.id.challengeAgainImg, R.id.challengeCreditTv, R.id.challengeFailReasonTv).none { success.findViewById<View>(it).isShown })
        assertEquals(5, runBlocking { api.getUserCredit() }.data!!.credit)
        success.findViewById<View>(R.id.ivSure).fingerTap()
        val failed = result(false)
        assertTrue(failed.findViewById<TextView>(R.id.tv_outnumber).text.contains("获得了0学分"))
        assertFalse(failed.findViewById<View>(R.id.doubleCoinImg).isShown)
        assertEquals(5, runBlocking { api.getUserCredit() }.data!!.credit)
    }

    /**
     * A session past its plan (begun 26 minutes ago) stopped from the room's bottom bar asks 确定结束自习吗？; its 确定 ends
     * the session and shows the result with the config credit, whose 双倍学分 finds no ad placement.
     */
    @Test
    fun theRoomsStopEndsASessionPastItsPlanWithItsCredit() {
        StoreFixture.config("""{"studyCredit": 5}""")
        runBlocking { api.seatSelfStudy(mapOf("floorId" to 1, "roomId" to base + 1, "seatId" to 0)) }
        startSession()
        val begun = LocalDateTime.now().minusMinutes(26).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        StoreFixture.user(UserManager.instance.user!!.id!!, """{"studying": {"start": "$begun"}}""")
        StudyFocusHelper2.instance.resetAll()
        // The scene opens the session's room and starts its focus service (as leavingARoomTheSceneOpenedShowsTheResultOnTheScene).
        val main = scene()
        settle { shadowOf(main).peekNextStartedActivity() != null }
        Robolectric.buildService(StudyFocusService::class.java, shadowOf(App.instance).nextStartedService).create().startCommand(0, 1)
        val room = opened(shadowOf(main).nextStartedActivity)
        settle { StudyFocusHelper2.instance.isOvertimeNotified }
        room.findViewById<View>(R.id.ivStudy).fingerTap()
        settle { ShadowDialog.getLatestDialog() is FinishStudyDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_tv).fingerTap()
        settle { ShadowDialog.getLatestDialog() is FocusSuccessDialog }
        val result = ShadowDialog.getLatestDialog()
        assertTrue("确定 left the session running", result is FocusSuccessDialog)
        assertTrue(result.findViewById<TextView>(R.id.tv_outnumber).text.contains("获得了5学分"))
        result.findViewById<View>(R.id.doubleCoinImg).fingerTap()
        settle { lastToast() == "广告加载失败" }
        assertEquals("广告加载失败", lastToast())
    }

    /** The room's collect button collects it; the scene's "my rooms" then hold it. The bar's words end 8dp before the next square. */
    @Test
    fun aRoomCollectedFromItsBottomBarIsAmongMyRooms() {
        scene()
        val room = room(base + 2)
        val items = listOf(R.id.collectionRoom, R.id.it_dream_land, R.id.it_location, R.id.it_paper).map { room.findViewById<View>(it) }
        fun View.x() = IntArray(2).also(::getLocationInWindow)[0]
        items.map { it.findViewById<TextView>(R.id.tv_text) }.zip(items.drop(1).map { it.findViewById<View>(R.id.iv_icon) } + room.findViewById<View>(R.id.ivStudy))
            .forEach { (w, sq) -> assertTrue("${w.text} ends at ${w.x() + w.width}, the next square starts at ${sq.x()}", sq.x() - w.x() - w.width >= 8) }
        room.findViewById<View>(R.id.collectionRoom).fingerTap()
        settle { AppPrefs.collectRoom.contains("\"roomId\":${base + 2}") }
        assertTrue(AppPrefs.collectRoom.contains("\"roomId\":${base + 2}"))
    }

    /** A tap on a classmate seated and studying in the room opens their study, also where a free seat's 添加 lies. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTapOnASeatedClassmateOpensTheirStudy() {
        val me = UserManager.instance.user!!
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 1, openId = "mate-${System.nanoTime()}")) }.data!!)
        runBlocking { api.seatSelfStudy(mapOf("floorId" to 1, "roomId" to base + 3, "seatId" to 0)) }
        runBlocking { api.startSelfStudyByMap(mapOf("content" to "英语", "planSelfStudyTime" to 1500, "pattern" to 0)) }
        UserManager.instance.saveUser(me)
        val room = room(base + 3)
        room.seat(0, R.id.iv_add_word).tapLikeAFinger()
        settle { shadowOf(room).peekNextStartedActivity() != null }
        val other = shadowOf(room).nextStartedActivity
        assertEquals(OtherStudyFocusActivity::class.java.name, other.component!!.className)
        assertEquals("英语", (other.getSerializableExtra("otherUser") as UserData).content)
    }
}
