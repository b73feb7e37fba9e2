package com.solnevik.schedule.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.net.common.ApiManager
import app.push.UserManager
import backend.StoreFixture
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.swipeLikeAFinger
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.waitFor
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.EditRoomReq
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.Option
import com.solnevik.schedule.beans.req.SpecialCreateBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate

/**
 * Exclusive rooms: one bought; a room another user owns is found in the building, opened, joined and edited by its
 * owner; its member rank, where the owner removes an unqualified member; its top three of yesterday.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialRoomScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun logIn(body: LoginBody) = runBlocking { ApiManager.getApiService().createOrUpdateUser(body) }.data!!
        .also { UserManager.instance.saveUser(it) }

    @Test
    fun aRoomIsFoundOpenedJoinedAndRenamedByItsOwner() {
        // The owner buys a room (no priced options configured) and names it, as the create screen's editor does.
        val owner = logIn(LoginBody(loginType = 1, openId = "special-owner-${System.nanoTime()}", nickName = "房主"))
        val api = ApiManager.getApiService()
        val roomId = runBlocking { api.createSpecial(SpecialCreateBody(1, emptyList())) }.data!!.id!!
        assertTrue(runBlocking {
            api.updateSpecial(EditRoomReq("", roomId, true, false, false, "", "晨读室", "", 0, "", ""))
        }.isSuccessful)

        // A visitor finds it in the building by its id and opens it.
        logIn(LoginBody(loginType = 10))
        val building = Robolectric.buildActivity(SpecialStudyRoomActivity::class.java).setup().get()
        settle()
        building.findViewById<EditText>(R.id.et_search_room).setText(roomId.toString())
        settle()
        val list = building.findViewById<RecyclerView>(R.id.rv_special_list)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue("the empty image shows beside a room", !building.findViewById<View>(R.id.emptyImageView).isShown)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(building).nextStartedActivity
        assertEquals(SpecialRoomDetailActivity::class.java.name, intent.component!!.className)
        val detailScreen = Robolectric.buildActivity(SpecialRoomDetailActivity::class.java, intent).setup()
        val detail = detailScreen.get()
        settle()
        assertEquals("晨读室", detail.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())
        assertEquals("房主", detail.findViewById<TextView>(R.id.roomMasterNameTv).text.toString())
        assertEquals("1/0", detail.findViewById<TextView>(R.id.personPercentTv).text.toString())

        // Joining takes the visitor into the room; back on the detail, they count among its members.
        detail.findViewById<TextView>(R.id.startStudyBtn).performClick()
        settle()
        assertEquals("进入教室", detail.findViewById<TextView>(R.id.startStudyBtn).text.toString())
        assertEquals(StudyRoomActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        detailScreen.pause().stop().restart().start().resume()
        settle()
        assertEquals("2/0", detail.findViewById<TextView>(R.id.personPercentTv).text.toString())

        // The owner renames it from the detail's menu; the detail shows the new name when back in front.
        UserManager.instance.saveUser(owner)
        val ownerDetail = Robolectric.buildActivity(SpecialRoomDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SpecialRoomDetailActivity::class.java)
                .putExtra("roomId", roomId.toString()).putExtra("floorId", -1)).setup()
        settle()
        ownerDetail.get().findViewById<View>(R.id.moreImage).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.editTv).performClick()
        val editIntent = shadowOf(ownerDetail.get()).nextStartedActivity
        assertEquals(SpecialClassRoomEditActivity::class.java.name, editIntent.component!!.className)
        val edit = Robolectric.buildActivity(SpecialClassRoomEditActivity::class.java, editIntent).setup().get()
        edit.findViewById<EditText>(R.id.et_class_room_name).setText("夜读室")
        edit.findViewById<View>(R.id.btn_save).performClick()
        settle()
        assertTrue(edit.isFinishing)
        ownerDetail.pause().stop().restart().start().resume()
        settle()
        assertEquals("夜读室", ownerDetail.get().findViewById<TextView>(R.id.tvToolbarTitle).text.toString())
    }

    /** A room bought on the create screen with 学分 (its first options chosen), after the pay dialog's 支付, takes credit alone. */
    @Test
    fun aRoomBoughtWithCreditTakesCreditAndNoDiamonds() {
        StoreFixture.config("""{"specialConfig": {"configs": [{"id": 1, "code": "seat", "name": "座位",
            "options": [{"id": 11, "key": "20人", "value": "20", "credit": 100, "diamond": 10}]}]}}""")
        val buyer = logIn(LoginBody(loginType = 1, openId = "special-buyer-${System.nanoTime()}"))
        StoreFixture.user(buyer.id, """{"credit": 500, "diamond": 50}""")
        val create = Robolectric.buildActivity(SpecialClassRoomCreateActivity::class.java).setup().get()
        settle()
        create.findViewById<View>(R.id.btn_create).tapLikeAFinger()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_pay).tapLikeAFinger()
        settle()
        val purse = runBlocking { ApiManager.getApiService().getUserCredit() }.data!!
        assertEquals(listOf(400, 50), listOf(purse.credit, purse.diamond))
    }

    /**
     * A visitor without a room creates one from the building's title bar: its 新建 opens the create screen. Its empty
     * lists (a search that finds no room, 我加入的) show their empty images, with a size.
     */
    @Test
    fun theBuildingsNewButtonOpensTheCreateScreen() {
        logIn(LoginBody(loginType = 10, openId = "visitor:special-${System.nanoTime()}"))
        val building = Robolectric.buildActivity(SpecialStudyRoomActivity::class.java).setup().get()
        settle()
        building.findViewById<EditText>(R.id.et_search_room).setText("无此教室${System.nanoTime()}")
        val noRoom = building.findViewById<View>(R.id.emptyImageView)
        waitFor { noRoom.seen() }
        assertTrue("no room found, its empty image ${noRoom.width}x${noRoom.height}", noRoom.seen())
        val noneJoined = building.findViewById<View>(R.id.iv_special_empty)
        waitFor { noneJoined.seen() }
        assertTrue("no room joined, its empty image ${noneJoined.width}x${noneJoined.height}", noneJoined.seen())
        val create = building.findViewById<TextView>(R.id.ivToolbarSure)
        assertEquals("新建", create.text.toString())
        create.tapLikeAFinger()
        assertEquals(SpecialClassRoomCreateActivity::class.java.name,
            shadowOf(building).nextStartedActivity.component!!.className)
    }

    /** The building's search box shows its clear button once it holds text; a finger on it empties the box. */
    @Test
    fun theSearchBoxsClearButtonShowsWithText() {
        logIn(LoginBody(loginType = 10, openId = "visitor:special-${System.nanoTime()}"))
        val building = Robolectric.buildActivity(SpecialStudyRoomActivity::class.java).setup().get()
        val search = building.findViewById<EditText>(R.id.et_search_room)
        search.setText("42")
        val clear = building.findViewById<View>(R.id.iv_clear)
        assertTrue(clear.isShown)
        clear.tapLikeAFinger()
        assertEquals("", search.text.toString())
    }

    /** The owner's own room opens from its card in the building, tapped like a finger. */
    @Test
    fun theOwnRoomOpensFromItsCard() {
        logIn(LoginBody(loginType = 1, openId = "special-mine-${System.nanoTime()}"))
        val roomId = ownRoom()
        val building = Robolectric.buildActivity(SpecialStudyRoomActivity::class.java).setup().get()
        settle()
        building.findViewById<View>(R.id.layout_mine).tapLikeAFinger()
        val intent = shadowOf(building).nextStartedActivity
        assertEquals(SpecialRoomDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(roomId.toString(), intent.getStringExtra("roomId"))
    }

    /** The owner's 管理教室 on the room opens its management page, where a seat tier paid with diamonds is stored. */
    @Test
    fun theOwnerUpgradesTheRoomsSeatsFromItsManagementPage() {
        StoreFixture.config("""{"specialConfig": {"configs": [{"id": 2, "code": "seat", "name": "座位",
            "options": [{"id": 21, "key": "20人", "value": "20", "credit": 100, "diamond": 10, "enable": true}]}]}}""")
        val owner = logIn(LoginBody(loginType = 1, openId = "special-upgrade-${System.nanoTime()}"))
        StoreFixture.user(owner.id, """{"diamond": 50}""")
        val roomId = ownRoom()
        val detail = Robolectric.buildActivity(SpecialRoomDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SpecialRoomDetailActivity::class.java)
                .putExtra("roomId", roomId.toString()).putExtra("floorId", -1)).setup().get()
        settle()
        detail.findViewById<View>(R.id.tv_special_manage).fingerTap()
        val manage = Robolectric.buildActivity(SpecialRoomManagementActivity::class.java,
            shadowOf(detail).nextStartedActivity).setup().get()
        settle()
        manage.findViewById<RecyclerView>(R.id.rv_number).getChildAt(0).tapLikeAFinger()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.payBtn).tapLikeAFinger()
        settle()
        val room = runBlocking { ApiManager.getApiService().getSpecialById(roomId.toString()) }.data!!
        assertEquals(20, room.seatNum)
    }

    /**
     * The room's members and rank areas open its member rank: a member's has the rank alone; the owner's also
     * 未达标成员, where a member short of the room's 30 minutes yesterday is removed through its dialog (stored).
     */
    @Test
    fun theOwnerRemovesAnUnqualifiedMemberFromTheMemberRank() {
        val owner = logIn(LoginBody(loginType = 1, openId = "special-rank-${System.nanoTime()}", nickName = "房主"))
        val api = ApiManager.getApiService()
        val roomId = runBlocking { api.createSpecial(SpecialCreateBody(1, emptyList())) }.data!!.id!!
        runBlocking { api.updateSpecial(EditRoomReq("", roomId, true, false, false, "", "晨读室", "", 30, "", "")) }
        logIn(LoginBody(loginType = 1, openId = "special-member-${System.nanoTime()}", nickName = "同学"))
        runBlocking { api.joinSpecial(mapOf("roomId" to roomId.toString())) }
        assertEquals(1, memberRank(roomId, R.id.v_person).findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)

        UserManager.instance.saveUser(owner)
        val rank = memberRank(roomId, R.id.v_rank)
        assertEquals(View.GONE, rank.findViewById<View>(R.id.isStudying).visibility) // the owner doesn't study: no 自习中 mark
        val pager = rank.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(2, pager.adapter!!.itemCount)
        pager.swipeLikeAFinger()
        settle()
        val list = rank.supportFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<RecyclerView>(R.id.recy)
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).tapLikeAFinger()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.removeBtn).tapLikeAFinger()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSure).tapLikeAFinger()
        settle()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(1, runBlocking { api.getSpecialById(roomId.toString()) }.data!!.seated)
    }

    /** A member takes a seat in the room that 加入教室 opens (one of its seatNum) and studies there: the session is the room's. */
    @Test
    fun aMemberTakesASeatInTheRoomAndStudiesThere() {
        StoreFixture.config("""{"floors": [{"id": 3, "code": "B3", "name": "专属楼", "sort": 2}], "specialConfig": {"configs":
            [{"id": 3, "code": "seat", "name": "座位", "options": [{"id": 31, "key": "2人", "value": "2", "credit": 0}]}]}}""")
        logIn(LoginBody(loginType = 1, openId = "special-seat-owner-${System.nanoTime()}"))
        val api = ApiManager.getApiService()
        val roomId = runBlocking { api.createSpecial(SpecialCreateBody(0, listOf(Option(3, 31)))) }.data!!.id!!
        runBlocking { api.updateSpecial(EditRoomReq("", roomId, true, false, false, "", "晨读室", "", 0, "", "")) }
        logIn(LoginBody(loginType = 1, openId = "special-seat-member-${System.nanoTime()}"))
        val detail = Robolectric.buildActivity(SpecialRoomDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SpecialRoomDetailActivity::class.java)
                .putExtra("roomId", roomId.toString()).putExtra("floorId", 3)).setup().get()
        settle()
        // Each page opens on the backend's answer, and the room's seats are its own once its building/number show at
        // the top: read before that, a late answer left no page started, and one opened bare showed 60 placeholders.
        detail.findViewById<View>(R.id.startStudyBtn).fingerTap()
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        val room = Robolectric.buildActivity(StudyRoomActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        waitFor { room.findViewById<TextView>(R.id.tv_room_info).text.toString() == "专属楼/$roomId" }
        settle()
        val seats = room.findViewById<RecyclerView>(R.id.rl_seat)
        assertEquals(2, seats.adapter!!.itemCount)
        seats.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_add).fingerTap()
        waitFor { shadowOf(room).peekNextStartedActivity() != null }
        val plan = Robolectric.buildActivity(FocusPlanActivity::class.java, shadowOf(room).nextStartedActivity).setup().get()
        plan.findViewById<EditText>(R.id.et_content).setText("数学")
        plan.findViewById<View>(R.id.btn_start).tapLikeAFinger()
        waitFor { plan.isFinishing }
        val study = runBlocking { api.getMySelfStudy() }.data!!
        assertEquals(listOf(3, roomId, 0, 1), listOf(study.floorId, study.roomId, study.seatId, study.status))
        // Studying, the member's own line at the foot of the room's member rank carries the 自习中 mark.
        val mark = memberRank(roomId, R.id.v_person).findViewById<View>(R.id.isStudying)
        waitFor { mark.seen() }
        assertTrue("自习中 mark ${mark.width}x${mark.height}", mark.seen())
    }

    /** The room's top three of yesterday: each place's name has its study time beside it, on its row; 打卡小组 beside its square after a long owner name. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTopThreeShowEachNameBesideItsTime() {
        logIn(LoginBody(loginType = 1, openId = "special-top-${System.nanoTime()}", nickName = "每天早上起来晨读的房主同学"))
        val roomId = ownRoom()
        val yesterday = "${LocalDate.now().minusDays(1)} 08:00:00"
        for ((name, minutes) in listOf("学生丙" to 40, "学生乙" to 30, "学生甲" to 20)) {
            val member = logIn(LoginBody(loginType = 1, openId = "special-top-$name-${System.nanoTime()}", nickName = name))
            runBlocking { ApiManager.getApiService().joinSpecial(mapOf("roomId" to roomId.toString())) }
            StoreFixture.item(member.id, "studies", """{"start": "$yesterday", "seconds": ${minutes * 60}}""")
        }
        val detail = Robolectric.buildActivity(SpecialRoomDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SpecialRoomDetailActivity::class.java)
                .putExtra("roomId", roomId.toString()).putExtra("floorId", -1)).setup().get()
        val names = listOf(R.id.firstNameTv, R.id.secondNameTv, R.id.thirdNameTv).map { detail.findViewById<TextView>(it) }
        val times = listOf(R.id.firstStudyTime, R.id.secondStudyTime, R.id.thirdStudyTime).map { detail.findViewById<TextView>(it) }
        waitFor { times[2].text.isNotEmpty() && !detail.window.decorView.isLayoutRequested }
        assertEquals(listOf("学生丙", "学生乙", "学生甲"), names.map { it.text.toString() })
        for ((name, time) in names.zip(times)) {
            assertTrue("${time.text} ${time.left},${time.top} is not beside ${name.text} ${name.right},${name.top}",
                time.top == name.top && time.left > name.right)
        }
        val (square, word) = detail.findViewById<View>(R.id.signGroupImage) to detail.findViewById<TextView>(R.id.signGroupTv)
        assertTrue("打卡小组 ${word.left},${word.top} is not beside its square ${square.right},${square.top}",
            word.top < square.bottom && square.top < word.bottom && word.left + word.totalPaddingLeft >= square.right + 8)
    }

    /** Shown with a size, as a user sees it: it and its parents visible, laid out not 0×0. */
    private fun View.seen() = isShown && width > 0 && height > 0

    /** The member rank that a tap on the room's area opens, for the signed-in user. */
    private fun memberRank(roomId: Int, area: Int): SpecialRoomPersonManagementActivity {
        val detail = Robolectric.buildActivity(SpecialRoomDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SpecialRoomDetailActivity::class.java)
                .putExtra("roomId", roomId.toString()).putExtra("floorId", -1)).setup().get()
        settle()
        detail.findViewById<View>(area).fingerTap()
        return Robolectric.buildActivity(SpecialRoomPersonManagementActivity::class.java,
            shadowOf(detail).nextStartedActivity).setup().get().also { settle() }
    }

    /** A room of the signed-in user, named as the create screen's editor names it. */
    private fun ownRoom(): Int {
        val api = ApiManager.getApiService()
        val roomId = runBlocking { api.createSpecial(SpecialCreateBody(1, emptyList())) }.data!!.id!!
        runBlocking { api.updateSpecial(EditRoomReq("", roomId, true, false, false, "", "晨读室", "", 0, "", "")) }
        return roomId
    }
}
