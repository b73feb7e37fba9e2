package com.solnevik.schedule.fragments

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.net.common.ApiManager
import app.push.UserManager
import backend.StoreFixture
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.StudyBuildingActivity
import com.solnevik.schedule.activities.SpecialRoomDetailActivity
import com.solnevik.schedule.activities.SpecialStudyRoomActivity
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.activities.reversal.ChallengeActivity
import com.solnevik.schedule.activities.wish.AllWishActivity
import com.solnevik.schedule.activities.wish.WishShowActivity
import com.solnevik.schedule.beans.req.EditRoomReq
import com.solnevik.schedule.beans.req.SpecialCreateBody
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.widgets.SToolbar
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import com.solnevik.schedule.widgets.scene.SceneHolder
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

    @Test
    fun quickStudySeatsTheUserInAFreeRoom() {
        // Quick study asks for floorId 0: a free seat in any building.
        val main = scene()
        val intent = tap(main, 6)
        assertEquals(StudyRoomActivity::class.java.name, intent.component!!.className)
        val me = runBlocking { api.getSelfStudyRoomData(intent.getIntExtra("floorId", 0), intent.getIntExtra("roomId", 0), 1, 2) }
        assertTrue(me.data!!.seatData.any { it.isMyself })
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

    @Test
    fun theChallengeOpensAndItsJoiningEndsUnpaidOnItsTaskPage() {
        StoreFixture.config("""{"discipline": {"taskUuid": "thirty-days", "taskType": 1, "challengeType": 2, "days": 30,
            "taskUrl": "https://challenge.example/task", "reward": []}}""")
        val challenge = Robolectric.buildActivity(ChallengeActivity::class.java, tap(scene(), 12)).setup().get()
        assertEquals("未参与挑战", challenge.findViewById<TextView>(R.id.challengeStateDescTv).text.toString())
        challenge.findViewById<View>(R.id.optionBtn).performClick()
        val page = shadowOf(challenge).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertTrue(page.extras.toString().contains("https://challenge.example/task"))
        // No deposit is paid (the pay stand-in answers unpaid), so the user has not joined.
        assertEquals(0, runBlocking { api.getDisciplineHome() }.data!!.taskPlan!!.JoinState)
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
}
