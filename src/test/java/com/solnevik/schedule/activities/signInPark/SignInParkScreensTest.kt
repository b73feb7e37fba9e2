package com.solnevik.schedule.activities.signInPark

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.UserManager
import app.dialog.challenge.ShareChallengeDialog
import app.schedule.signin.ui.ShareSignInDialog
import backend.StoreFixture
import com.blankj.utilcode.util.Utils
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.paintedOver
import com.solnevik.schedule.tap
import com.solnevik.schedule.pressLikeAFinger
import com.solnevik.schedule.swipeLikeAFinger
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MineMoreActivity
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.activities.lastToast
import com.solnevik.schedule.activities.reversal.ChallengeActivity
import com.solnevik.schedule.beans.req.AddNewSignInReq
import com.solnevik.schedule.beans.req.CreateNewSignGroupReq
import com.solnevik.schedule.beans.req.JoinGroupReq
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.SignInReq
import com.solnevik.schedule.beans.resp.group.GroupMemberResp
import com.solnevik.schedule.beans.resp.group.UserRank
import com.drakeet.multitype.MultiTypeAdapter
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.util.UUID

/** The check-in park reached from the settings page, its list of the user's items and the item editor. */
@RunWith(RobolectricTestRunner::class)
class SignInParkScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private val api get() = ApiManager.getApiService()

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The row that shows [text], scrolled into view. */
    private fun RecyclerView.rowWith(text: String): View = (0 until adapter!!.itemCount).firstNotNullOf { i ->
        scrollToPosition(i)
        laidOut().findViewHolderForAdapterPosition(i)?.itemView?.takeIf { text in it.texts() }
    }

    /** A finger's tap, as the start's click: the view scrolled into sight, a touch down and up at its centre through its window. */

    /** The operator's person-count tier 7 (two members, free) and one group category. */
    private fun tiers(category: Int = 1) = StoreFixture.config(
        """{"groupCategories":[{"id":$category,"name":"学习"}],"groupConfig":[{"id":7,"maxNumber":2,"credit":0,"diamond":0,"isVip":false}]}""")

    private fun all(fs: List<Fragment>): List<Fragment> = fs + fs.flatMap { all(it.childFragmentManager.fragments) }

    private inline fun <reified F : Fragment> FragmentActivity.fragment(): F =
        all(supportFragmentManager.fragments).filterIsInstance<F>().first()

    private var itemId = 0

    @Before
    fun newVisitorWithOneItem() {
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}")) }.data!!)
        itemId = runBlocking {
            api.addSignIn(AddNewSignInReq(null, 0, 0, "", 0, 1, 0, (0..6).toList(), "run.png", false, false,
                "Morning run", LocalDate.now().toString()))
        }.data!!.id!!
    }

    /** The settings page's check-in item opens the park; today's page shows the item and a tap checks it in. */
    @Test
    fun parkFromSettingsShowsTodaysItemAndChecksIn() {
        val mine = Robolectric.buildActivity(MineMoreActivity::class.java).setup().get()
        mine.findViewById<RecyclerView>(R.id.rv_menu).rowWith("加入打卡圈").performClick()
        val park = Robolectric.buildActivity(ParkOfSignInActivityV269::class.java, shadowOf(mine).nextStartedActivity)
            .setup().get()
        val today = park.fragment<ParkOfSignForTodayFragment>()
        val rows = today.binding.recyclerView
        settle { rows.adapter!!.itemCount == 1 }
        val row = rows.rowWith("Morning run")

        row.findViewById<View>(R.id.rootLayout).performClick()
        settle { today.signInList[0].state == 1 }
        assertEquals(1, today.signInList[0].state)
        val record = runBlocking { api.fetchUserClockRecord(LocalDate.now().toString()) }.data!!
        assertEquals(1, record.single().state)
    }

    /**
     * Yesterday's tab offers an item due yesterday and not checked in for 补卡, and a tap on it asks for the make-up's
     * reward ad (whose ad info isn't served, so its hidden toast is all that follows).
     */
    @Test
    fun yesterdaysMissedItemIsOfferedForAMakeUp() {
        runBlocking { api.addSignIn(AddNewSignInReq(null, 0, 0, "", 0, 1, 0, (0..6).toList(), "read.png", false, false,
            "Read", LocalDate.now().minusDays(1).toString())) }
        val park = Robolectric.buildActivity(ParkOfSignInActivityV269::class.java).setup().get()
        settle { park.findViewById<View>(R.id.tabLayout).isShown }
        // The first visit's guide, while shown, covers the page until a tap takes it away; then 昨, the first tab.
        park.findViewById<ViewGroup>(R.id.guideView).getChildAt(0)?.tap()
        (park.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(0) as ViewGroup).getChildAt(0).tap()
        settle { all(park.supportFragmentManager.fragments).any { it is ParkOfSignForYesterdayFragment } }
        val rows = park.fragment<ParkOfSignForYesterdayFragment>().binding.recyclerView
        settle { rows.adapter?.itemCount == 1 }
        val row = rows.rowWith("Read")
        assertTrue("补卡" in row.texts())
        EventLogger.classTitle = "打卡公园"
        row.tap()
        assertEquals("", EventLogger.classTitle)
    }

    /** The park's list button opens the user's items; an item's edit button opens the editor, and the saved name shows in the list. */
    @Test
    fun editedItemShowsInMyList() {
        val park = Robolectric.buildActivity(ParkOfSignInActivityV269::class.java).setup().get()
        settle { park.findViewById<View>(R.id.listImageClickArea)?.isShown == true }
        park.findViewById<View>(R.id.listImageClickArea).fingerTap()
        val list = Robolectric.buildActivity(MySignInListActivity::class.java, shadowOf(park).nextStartedActivity)
            .setup().get()
        val rows = list.fragment<MySignInListDoingFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        settle { (rows.adapter?.itemCount ?: 0) == 1 }
        rows.rowWith("Morning run").findViewById<View>(R.id.editTv).performClick()

        val edit = Robolectric.buildActivity(EditSignInActivity::class.java, shadowOf(list).nextStartedActivity)
            .setup().get()
        val name = edit.findViewById<EditText>(R.id.nameInputEdt)
        settle { name.text.toString() == "Morning run" }
        name.setText("Swim")
        edit.findViewById<View>(R.id.ivToolbarSure).performClick()
        settle { edit.isFinishing }
        assertTrue(edit.isFinishing)

        settle { "Swim" in rows.laidOut().texts() }
        assertTrue("Swim" in rows.laidOut().texts())
        assertEquals("Swim", runBlocking { api.getSignInList() }.data!!.inProcess!!.single().name)
    }

    /** 我的打卡: a finger's leftward swipe on the second item's row opens its 编辑/删除 (the pager stays on 进行中); 编辑 opens that item's editor, 删除 confirmed takes it from the list and the store. */
    @Test
    fun aSwipedItemsEditAndDeleteWork() {
        val swim = runBlocking { api.addSignIn(AddNewSignInReq(null, 0, 0, "", 0, 1, 0, (0..6).toList(), "swim.png",
            false, false, "Swim", LocalDate.now().toString())) }.data!!.id!!
        val list = Robolectric.buildActivity(MySignInListActivity::class.java).setup().get()
        val rows = list.fragment<MySignInListDoingFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        settle { rows.childCount == 2 && rows.getChildAt(1).height > 0 }
        val row = rows.getChildAt(1)
        assertEquals("Swim", row.findViewById<TextView>(R.id.signInNameTv).text.toString())
        row.swipeLikeAFinger()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        assertEquals(0, list.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        row.findViewById<View>(R.id.editTv).tap()
        assertEquals(swim, shadowOf(list).nextStartedActivity.getIntExtra("id", -1))
        row.findViewById<View>(R.id.tvDelete).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSure).tapLikeAFinger()
        settle { rows.adapter!!.itemCount == 1 }
        assertEquals(listOf("Morning run"), runBlocking { api.getSignInList() }.data!!.inProcess!!.map { it.name })
    }

    /** The first visit's guide (if shown) tapped away,  a finger's long press on today's own item shows its 编辑 bubble, and a finger on it opens the item's edit page. */
    @Test
    fun longPressedItemsEditOpensTheEditor() {
        val park = Robolectric.buildActivity(ParkOfSignInActivityV269::class.java).setup().get()
        val today = park.fragment<ParkOfSignForTodayFragment>()
        val rows = today.binding.recyclerView
        settle { rows.childCount == 1 }
        park.findViewById<ViewGroup>(R.id.guideView).getChildAt(0)?.tap()
        rows.getChildAt(0).findViewById<View>(R.id.rootLayout).pressLikeAFinger()
        val option = { park.findViewById<TextView>(R.id.optionTv) }
        settle { option()?.isShown == true }
        assertEquals("编辑", option().text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        option().tapLikeAFinger()
        val edit = shadowOf(park).nextStartedActivity
        assertEquals(EditSignInActivity::class.java.name, edit.component!!.className)
        assertEquals(today.signInList[0].userClockId, edit.getIntExtra("id", -1))
    }

    private fun official(name: String) = runBlocking {
        api.addSignIn(AddNewSignInReq(null, 0, 0, "", 0, 1, 0, (0..6).toList(), "read.png", true, false,
            name, LocalDate.now().toString()))
    }.data!!.id!!

    private fun items() = runBlocking { api.getSignInList() }.data!!.inProcess!!.map { it.name }

    /** A finger's long press on today's official item shows its delete bubble; a finger on it and on the blank alert's sure deletes the item. */
    @Test
    fun longPressedOfficialItemIsDeleted() {
        official("Read")
        val park = Robolectric.buildActivity(ParkOfSignInActivityV269::class.java).setup().get()
        val today = park.fragment<ParkOfSignForTodayFragment>()
        val rows = today.binding.recyclerView
        settle { rows.childCount == 2 }
        park.findViewById<ViewGroup>(R.id.guideView).getChildAt(0)?.tap()
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Read" in it.texts() }
            .findViewById<View>(R.id.rootLayout).pressLikeAFinger()
        val option = { park.findViewById<TextView>(R.id.optionTv) }
        settle { option()?.isShown == true }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        option().tapLikeAFinger()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSure).tap()
        settle { today.signInList.size == 1 }
        assertEquals(listOf("Morning run"), items())
        assertEquals(listOf("Morning run"), today.signInList.map { it.name })
    }

    /** The items list's 删除 on an official item, and a finger on the blank alert's sure, deletes it from the list and the store. */
    @Test
    fun officialItemIsDeletedFromTheList() {
        official("Read")
        val list = Robolectric.buildActivity(MySignInListActivity::class.java).setup().get()
        val rows = list.fragment<MySignInListDoingFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        settle { (rows.adapter?.itemCount ?: 0) == 2 }
        // the row's 删除, in its swipe menu, is clicked
        rows.rowWith("Read").findViewById<View>(R.id.tvDelete).performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSure).tap()
        settle { rows.adapter!!.itemCount == 1 }
        assertEquals(listOf("Morning run"), items())
        assertTrue("Read" !in rows.laidOut().texts())
    }

    /** The items list's 删除 asks with the days of the item it was tapped on, each in turn. */
    @Test
    fun deleteAsksWithEachItemsOwnDays() {
        val swim = runBlocking { api.addSignIn(AddNewSignInReq(null, 0, 0, "", 0, 1, 0, (0..6).toList(), "swim.png",
            false, false, "Swim", LocalDate.now().toString())) }.data!!.id!!
        runBlocking { api.signIn(SignInReq(swim, LocalDate.now().toString())) }
        val list = Robolectric.buildActivity(MySignInListActivity::class.java).setup().get()
        val rows = list.fragment<MySignInListDoingFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        settle { (rows.adapter?.itemCount ?: 0) == 2 }
        fun asked(name: String): String {
            rows.rowWith(name).findViewById<View>(R.id.tvDelete).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            return dialog.findViewById<TextView>(R.id.tvTitle).text.toString().also { dialog.findViewById<View>(R.id.btnCancel).tap() }
        }
        assertTrue(asked("Morning run").startsWith("你已经坚持打卡0天了"))
        assertTrue(asked("Swim").startsWith("你已经坚持打卡1天了"))
    }

    /** The owner's member list opened to remove members shows its button, which removes a ticked member. */
    @Test
    fun theOwnerRemovesATickedMember() {
        tiers()
        val owner = UserManager.instance.user!!
        val groupId = runBlocking { api.createSignGroup(CreateNewSignGroupReq(null, 0, itemId, 7, "", "Runners", "", 1)) }.data!!.groupId!!
        newVisitorWithOneItem()
        val member = UserManager.instance.user!!.id
        runBlocking { api.joinGroup(groupId.toString(), JoinGroupReq(itemId, "")) }
        UserManager.instance.saveUser(owner)
        val page = Robolectric.buildActivity(SignGroupAllMemberActivity::class.java,
            Intent().putExtra("groupId", groupId).putExtra("isDelete", true)).setup().get()
        val rows = page.findViewById<RecyclerView>(R.id.list)
        settle { rows.childCount == 2 }
        val at = (0 until 2).first { ((rows.adapter as MultiTypeAdapter).items[it] as GroupMemberResp).userId == member }
        rows.laidOut().findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.checkBox).tap()
        page.findViewById<View>(R.id.deleteTv).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSure).tap()
        fun members() = runBlocking { api.getClockGroupMembers(mapOf("groupId" to "$groupId", "page" to "1", "pageSize" to "20")) }.data!!
        settle { members().size == 1 }
        assertEquals(listOf(owner.id), members().map { it.userId })
    }

    /**
     * The 打卡组 tab lists the owner's two groups once each, with the new-campaign mark while the configured campaign is
     * newer than the one seen, until the banner opens; a group's row opens its page, whose settings button opens the
     * owner's info page, where a new name typed in its name dialog shows and is saved; 解散小组 takes each group off
     * the list, and once the last one goes the list shows its empty image alone.
     */
    @Test
    fun ownerRenamesTheGroup() {
        Utils.init(RuntimeEnvironment.getApplication())
        tiers()
        val campaign = AppPrefs.groupNewTime + 1
        StoreFixture.config("""{"groupCampaignTime":$campaign}""")
        val reading = runBlocking { api.addSignIn(AddNewSignInReq(null, 0, 0, "", 0, 1, 0, (0..6).toList(), "read.png",
            false, false, "Read", LocalDate.now().toString())) }.data!!.id!!
        runBlocking {
            api.createSignGroup(CreateNewSignGroupReq(null, 0, itemId, 7, "", "Runners", "", 1))
            api.createSignGroup(CreateNewSignGroupReq(null, 0, reading, 7, "", "Readers", "", 1))
        }
        val parkCtl = Robolectric.buildActivity(ParkOfSignInActivityV269::class.java).setup()
        val park = parkCtl.get()
        settle { park.findViewById<View>(R.id.signGroupClickArea).isShown }
        park.findViewById<ViewGroup>(R.id.guideView).getChildAt(0)?.tap()
        park.findViewById<View>(R.id.signGroupClickArea).tap()
        settle { all(park.supportFragmentManager.fragments).any { it is ParkOfSignGroupFragment } }
        val groups = park.fragment<ParkOfSignGroupFragment>().binding
        val rows = groups.list
        settle { rows.childCount == 2 && groups.refreshLayout.state == RefreshState.None }
        assertEquals(listOf("Runners", "Readers"), (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(R.id.titleTv).text.toString() })
        assertEquals(View.GONE, groups.emptyGroupImage.visibility)
        assertTrue((0 until rows.childCount).none { rows.getChildAt(it).findViewById<View>(R.id.joinGroupTv).isShown })
        assertTrue(groups.groupNewsImage.isShown)
        groups.bannerImg.tap()
        assertEquals(WebActivity::class.java.name, shadowOf(park).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, groups.groupNewsImage.visibility)
        assertEquals(campaign, AppPrefs.groupNewTime)

        for (name in listOf("Runners", "Readers")) {
            rows.getChildAt(0).tap()
            val detailCtl = Robolectric.buildActivity(SignGroupDetailActivity::class.java, shadowOf(park).nextStartedActivity).setup()
            val detail = detailCtl.get()
            settle { detail.groupInfo != null }
            assertEquals(name, detail.groupInfo!!.name)
            detail.findViewById<View>(R.id.ivToolbarSure).tap()
            val infoCtl = Robolectric.buildActivity(AdminSignGroupInfoActivity::class.java, shadowOf(detail).nextStartedActivity).setup()
            val info = infoCtl.get()
            val list = info.findViewById<RecyclerView>(R.id.infoList)
            settle { list.isShown }
            if (name == "Runners") {
                list.rowWith("Runners").performClick()
                val dialog = ShadowDialog.getLatestDialog()
                dialog.findViewById<EditText>(R.id.passwordEdt).setText("Swimmers")
                dialog.findViewById<View>(R.id.sureBtn).performClick()
                settle { !dialog.isShowing }
                list.rowWith("Swimmers")
                assertEquals("Swimmers", runBlocking { api.getSignGroupDetail(detail.groupInfo!!.id.toString()) }.data!!.name)
            }
            info.findViewById<View>(R.id.btn).tap()
            // 确定 counts down from 3 before it takes a tap
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100))
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSure).tap()
            settle { info.isFinishing }
            infoCtl.close()
            detailCtl.close()
        }
        settle { rows.childCount == 0 }
        assertEquals(0, rows.adapter!!.itemCount)
        assertTrue(groups.emptyGroupImage.isShown && groups.emptyGroupImage.width > 0 && groups.emptyGroupImage.height > 0)
        parkCtl.close()
    }

    /**
     * The owner's 组员发言 dialog saves 仅打卡, after which the group page refuses common phrases, then 打卡和常用语 again;
     * once all have checked in (the check-in's card and share card closed), the owner's 提醒 shows the members' empty image.
     */
    @Test
    fun ownerSwitchesWhatMembersMayPost() {
        tiers()
        val groupId = runBlocking { api.createSignGroup(CreateNewSignGroupReq(null, 0, itemId, 7, "", "Runners", "", 1)) }
            .data!!.groupId.toString()
        val pageCtl = Robolectric.buildActivity(SignGroupDetailActivity::class.java, Intent().putExtra("groupId", groupId)).setup()
        val page = pageCtl.get()
        settle { page.groupInfo != null }
        fun choose(option: Int, textStatus: Boolean) {
            page.findViewById<View>(R.id.ivToolbarSure).tap()
            pageCtl.pause().stop()
            val info = Robolectric.buildActivity(AdminSignGroupInfoActivity::class.java, shadowOf(page).nextStartedActivity).setup()
            val list = info.get().findViewById<RecyclerView>(R.id.infoList)
            settle { list.isShown } // the page shows its list once its members have loaded
            list.rowWith("组员发言").tap()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(option).tap()
            dialog.findViewById<View>(R.id.sureImage).tap()
            settle { runBlocking { api.getSignGroupDetail(groupId) }.data!!.textStatus == textStatus }
            assertEquals(textStatus, runBlocking { api.getSignGroupDetail(groupId) }.data!!.textStatus)
            info.pause().stop().destroy()
            pageCtl.restart().start().resume()
            settle { page.groupInfo?.textStatus == textStatus }
        }
        choose(R.id.firstLayout, false)
        page.findViewById<View>(R.id.messageImg).tap()
        assertEquals("该小组不支持发布常用语~", lastToast())
        choose(R.id.secondLayout, true)
        // the owner, its one member, checks in and closes the card and its share card (取消): 提醒 shows the members'
        // empty image, nothing drawn over it
        page.findViewById<View>(R.id.signTv).fingerTap()
        settle { page.groupInfo?.clockNum == 1 }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.v_close_dialog).tap()
        settle { ShadowDialog.getLatestDialog() is ShareSignInDialog }
        val share = ShadowDialog.getLatestDialog()
        share.findViewById<View>(R.id.cancelTv).tap()
        assertEquals(false, share.isShowing)
        page.findViewById<View>(R.id.remindPersonTv).tap()
        val sheet = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.rootLayout)
        settle { "没有更多数据了" in sheet.texts() }
        val empty = sheet.findViewById<View>(R.id.emptyImg)
        val box = { v: View -> Rect(v.left, v.top, v.right, v.bottom) }
        assertTrue(empty.isShown && empty.width > 0 && (sheet.indexOfChild(empty) + 1 until sheet.childCount)
            .map { sheet.getChildAt(it) }.none { it.isShown && it.background != null && Rect.intersects(box(it), box(empty)) })
        // a finger on the card, its title row or its empty image, keeps the sheet; one beside the card, above it in the
        // dim layer, closes it
        val dialog = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.itemsFlow).tap()
        empty.tap()
        assertTrue(dialog.isShowing)
        val card = sheet.findViewById<View>(R.id.viewBg)
        val at = IntArray(2).also { sheet.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(down, if (action == MotionEvent.ACTION_UP) down + ViewConfiguration.getTapTimeout() else down,
                action, at[0] + sheet.width / 2f, at[1] + card.top / 2f, 0).also { sheet.rootView.dispatchTouchEvent(it) }.recycle()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, dialog.isShowing)
    }

    /** The group page's common phrases show their words; a finger on one sends it to the group. */
    @Test
    fun aCommonPhraseShowsItsWordsAndIsSent() {
        tiers()
        val groupId = runBlocking { api.createSignGroup(CreateNewSignGroupReq(null, 0, itemId, 7, "", "Runners", "", 1)) }
            .data!!.groupId.toString()
        val page = Robolectric.buildActivity(SignGroupDetailActivity::class.java, Intent().putExtra("groupId", groupId))
            .setup().get()
        settle { page.groupInfo != null }
        page.findViewById<View>(R.id.messageImg).tap()
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.list)
        val phrase = rows.getChildAt(1).findViewById<TextView>(R.id.tv)
        assertEquals("今日已打卡，朝着目标前进！", phrase.text.toString())
        phrase.tapLikeAFinger()
        settle { page.logList.any { it.text == phrase.text.toString() } }
        assertEquals(listOf(phrase.text.toString()), runBlocking { api.getSignGroupLog(groupId, 1, 20) }.data!!.filter { it.type == 3 }.map { it.text })
        assertTrue(page.logList.any { it.text == phrase.text.toString() })
    }

    /** With no official item picked, the official items page's sure asks for one (no VIP page: the flag shows only for a VIP item). */
    @Test
    fun officialItemsSureAsksForAPickedItem() {
        val page = Robolectric.buildActivity(OfficialSignInListActivity::class.java).setup().get()
        page.findViewById<View>(R.id.ivToolbarSure).fingerTap()
        assertEquals("还没选择打卡哟~", lastToast())
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }

    /** The create page offers the configured tier; named, with the user's item picked, it makes a group of two. */
    @Test
    fun aGroupIsMadeWithAConfiguredTier() {
        tiers()
        val create = Robolectric.buildActivity(CreateSignGroupActivity::class.java).setup().get()
        val items = create.findViewById<RecyclerView>(R.id.signList)
        settle { items.childCount == 2 && create.findViewById<RecyclerView>(R.id.personNumberList).childCount == 1 }
        assertEquals("2人", create.findViewById<RecyclerView>(R.id.personNumberList).texts().single())
        create.findViewById<EditText>(R.id.nameEdt).setText("Runners")
        items.getChildAt(1).fingerTap()
        create.findViewById<View>(R.id.creditCreateTv).fingerTap()
        settle { create.isFinishing }
        val groupId = shadowOf(create).nextStartedActivity.getStringExtra("groupId")!!
        assertEquals(2, runBlocking { api.getSignGroupDetail(groupId) }.data!!.maxNumber)
    }

    /** For a user who isn't a VIP the create page marks the VIP tier, and neither the free tier nor the category. */
    @Test
    fun onlyTheVipTierIsMarkedVip() {
        StoreFixture.config("""{"groupCategories":[{"id":1,"name":"学习"}],"groupConfig":[{"id":7,"maxNumber":2,"credit":0,"diamond":0,"isVip":false},{"id":8,"maxNumber":50,"credit":0,"diamond":0,"isVip":true}]}""")
        val create = Robolectric.buildActivity(CreateSignGroupActivity::class.java).setup().get()
        val tiers = create.findViewById<RecyclerView>(R.id.personNumberList)
        settle { tiers.childCount == 2 }
        fun marks(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.vipFlagImage).isShown }
        assertEquals(listOf(false), marks(create.findViewById(R.id.categoryList)))
        assertEquals(listOf(false, true), marks(tiers))
    }

    /** In the hall a group the user isn't in offers 加入; one the user is in doesn't. */
    @Test
    fun theHallOffersJoiningOnlyGroupsTheUserIsNotIn() {
        // A category of this run's own, so the hall lists only its two groups.
        val category = (System.nanoTime() % 1_000_000).toInt() + 10
        tiers(category)
        runBlocking { api.createSignGroup(CreateNewSignGroupReq(null, category, itemId, 7, "", "Others", "", 1)) }
        newVisitorWithOneItem()
        runBlocking { api.createSignGroup(CreateNewSignGroupReq(null, category, itemId, 7, "", "Own", "", 1)) }
        val hall = Robolectric.buildActivity(ParkOfSignHomeActivity::class.java).setup().get()
        val rows = hall.findViewById<RecyclerView>(R.id.groupList)
        settle { rows.adapter?.itemCount == 2 }
        assertEquals(View.VISIBLE, rows.rowWith("Others").findViewById<View>(R.id.joinGroupTv).visibility)
        assertEquals(View.GONE, rows.rowWith("Own").findViewById<View>(R.id.joinGroupTv).visibility)
    }

    /**
     * The hall's search button opens the group search, whose white box lies behind its field only: nothing painted
     * lies over 取消 or 清空历史; a finger on 清空历史's square clears the history and one on 取消 closes the page.
     */
    @Test
    fun theGroupSearchShowsItsFieldInItsBoxAndTakesItsButtons() {
        AppPrefs.instance.signGroupSearch = """["Runners"]"""
        val hall = Robolectric.buildActivity(ParkOfSignHomeActivity::class.java).setup().get()
        hall.findViewById<View>(R.id.ivToolbarSure).tap()
        val search = Robolectric.buildActivity(SignGroupSearchActivity::class.java, shadowOf(hall).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val field = search.findViewById<View>(R.id.searchEdt)
        val box = search.findViewById<View>(R.id.searchBgTv)
        assertEquals(listOf(field.left, field.top, field.right, field.bottom), listOf(box.left, box.top, box.right, box.bottom))
        for (id in listOf(R.id.cancelTv, R.id.clearImageWord)) assertEquals(emptyList<View>(), search.findViewById<View>(id).paintedOver())
        search.findViewById<View>(R.id.clearImage).tap()
        assertEquals("", AppPrefs.instance.signGroupSearch)
        search.findViewById<View>(R.id.cancelTv).tap()
        assertTrue(search.isFinishing)
    }

    /** Letters typed one by one into the group search keep no half-typed words; the search key saves the word. */
    @Test
    fun typedLettersLeaveOnlyTheSearchedWordInTheHistory() {
        AppPrefs.instance.signGroupSearch = ""
        val hall = Robolectric.buildActivity(ParkOfSignHomeActivity::class.java).setup().get()
        hall.findViewById<View>(R.id.ivToolbarSure).tap()
        val search = Robolectric.buildActivity(SignGroupSearchActivity::class.java, shadowOf(hall).nextStartedActivity).setup().get()
        val field = search.findViewById<EditText>(R.id.searchEdt)
        "Run".forEach { field.append(it.toString()) }
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("""["Run"]""", AppPrefs.instance.signGroupSearch)
    }

    /** A search for a group that doesn't exist shows the empty image, with its size, where the list is (none before it). */
    @Test
    fun aSearchForAMissingGroupShowsTheEmptyImage() {
        val hall = Robolectric.buildActivity(ParkOfSignHomeActivity::class.java).setup().get()
        hall.findViewById<View>(R.id.ivToolbarSure).tap()
        val search = Robolectric.buildActivity(SignGroupSearchActivity::class.java, shadowOf(hall).nextStartedActivity).setup().get()
        val empty = search.findViewById<View>(R.id.searchEmptyImg)
        assertFalse(empty.isShown)
        search.findViewById<EditText>(R.id.searchEdt).setText("No such group ${UUID.randomUUID()}")
        settle { empty.isShown && empty.height > 0 }
        assertTrue("${empty.width}x${empty.height}", empty.isShown && empty.width > 0 && empty.height > 0)
        assertTrue(empty.top >= search.findViewById<View>(R.id.refreshLayout).top)
    }

    /** A member's group page, showing no refresh text while idle, counts today's check-ins of its two members: none, then the member's own tap; 提醒 lists the one left, with no empty image. */
    @Test
    fun theGroupPageCountsTodaysCheckIns() {
        tiers()
        val groupId = runBlocking { api.createSignGroup(CreateNewSignGroupReq(null, 0, itemId, 7, "", "Runners", "", 1)) }
            .data!!.groupId.toString()
        newVisitorWithOneItem()
        // The hall's join dialog stops on its hidden colour (BaseJoinGroupDialog), so the second user joins as it would.
        assertTrue(runBlocking { api.joinGroup(groupId, JoinGroupReq(itemId, "")) }.isSuccessful)
        val page = Robolectric.buildActivity(SignGroupDetailActivity::class.java, Intent().putExtra("groupId", groupId))
            .setup().get()
        val today = page.findViewById<TextView>(R.id.todaySignTv)
        settle { today.text.contains("0/2") }
        assertEquals("今日已打卡（0/2人）", today.text.toString())
        assertEquals("no refresh text on the idle page", emptyList<View>(),
            ArrayList<View>().also { page.window.decorView.findViewsWithText(it, "Refresh", View.FIND_VIEWS_WITH_TEXT) }.filter { it.isShown })
        page.findViewById<View>(R.id.signTv).fingerTap()
        settle { today.text.contains("1/2") }
        assertEquals("今日已打卡（1/2人）", today.text.toString())
        page.findViewById<View>(R.id.remindPersonTv).fingerTap()
        val members = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.list)
        settle { members.adapter!!.itemCount == 1 }
        assertEquals(1, members.adapter!!.itemCount)
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.emptyImg).visibility)
    }

    /** A group the server no longer finds: its page ends its loading with the error page. */
    @Test
    fun aMissingGroupsPageShowsTheErrorPage() {
        val page = Robolectric.buildActivity(SignGroupDetailActivity::class.java, Intent().putExtra("groupId", "404404"))
            .setup().get()
        settle { page.findViewById<View>(R.id.retry_tv)?.isShown == true }
        assertEquals("小组不存在", lastToast())
        assertTrue("the page still loads", page.findViewById<View>(R.id.retry_tv)?.isShown == true)
    }

    /** A group page of 31 messages shows a page of 30 entries; pulled down at its top, like a finger, it adds the older ones. */
    @Test
    fun aGroupPagePulledDownShowsOlderMessages() {
        tiers()
        val groupId = runBlocking { api.createSignGroup(CreateNewSignGroupReq(null, 0, itemId, 7, "", "Runners", "", 1)) }
            .data!!.groupId.toString()
        repeat(31) { runBlocking { api.postGroupLog(groupId, mapOf("content" to "m$it")) } }
        val page = Robolectric.buildActivity(SignGroupDetailActivity::class.java, Intent().putExtra("groupId", groupId))
            .setup().get()
        val shown = { page.logList.mapNotNull { it.text }.filter { it.matches(Regex("m\\d+")) }.toSet().size }
        settle { page.logList.any { it.type == 8 } }
        assertTrue(shown() < 31)
        val list = page.findViewById<RecyclerView>(R.id.listView).apply { scrollToPosition(0) }
        settle { !list.canScrollVertically(-1) }
        val at = IntArray(2).also(list::getLocationInWindow)
        val down = SystemClock.uptimeMillis()
        for (i in 0..10) MotionEvent.obtain(down, down + i * 16L, if (i == 0) MotionEvent.ACTION_DOWN else if (i == 10)
            MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE, at[0] + list.width / 2f, at[1] + 10f + i * 50f, 0)
            .also { list.rootView.dispatchTouchEvent(it) }.recycle()
        settle { shown() == 31 }
        assertEquals(31, shown())
    }

    /** The group page's row of ranks after the first three: a refresh with fewer than four ranked empties it. */
    @Test
    fun aRefreshedGroupPageDropsRanksNoLongerThere() {
        tiers()
        val groupId = runBlocking { api.createSignGroup(CreateNewSignGroupReq(null, 0, itemId, 7, "", "Runners", "", 1)) }
            .data!!.groupId.toString()
        val page = Robolectric.buildActivity(SignGroupDetailActivity::class.java, Intent().putExtra("groupId", groupId))
            .setup().get()
        settle { page.groupInfo != null }
        val ranks = page.findViewById<ViewGroup>(R.id.ranks)
        page.bindGroupInfo(page.groupInfo!!.copy(userRankList = List(5) { UserRank("", it + 1) }))
        assertEquals(2, ranks.childCount)
        page.bindGroupInfo(page.groupInfo!!.copy(userRankList = listOf(UserRank("", 1))))
        assertEquals(0, ranks.childCount)
    }

    /** The share cards: the park's 分享 card and a finished challenge's reward card (as the scene opens it) each hand
     *  the card's snapshot (its topContent) to WeChat on 微信. */
    @Test
    fun theParksShareCardAndAChallengesRewardCardGoToWeChat() {
        ShareAction.shared.clear()
        val park = Robolectric.buildActivity(ParkOfSignInActivityV269::class.java).setup().get()
        settle { park.findViewById<View>(R.id.ivToolbarSure).isShown }
        park.findViewById<ViewGroup>(R.id.guideView).getChildAt(0)?.tap()
        park.findViewById<View>(R.id.ivToolbarSure).tap()
        settle { ShadowDialog.getLatestDialog() is ShareSignInDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.weChatImage).tap()
        assertEquals(listOf(SHARE_MEDIA.WEIXIN), ShareAction.shared)

        StoreFixture.config("""{"discipline": {"taskUuid": "one-day", "taskType": 1, "challengeType": 2, "days": 1, "reward": []}}""")
        StoreFixture.user(UserManager.instance.user!!.id!!, """{"discipline": {"taskUuid": "one-day", "taskState": 3}}""")
        val home = runBlocking { api.getDisciplineHome() }.data!!
        Robolectric.buildActivity(ChallengeActivity::class.java, Intent().putExtra("data", home)).setup()
        settle { ShadowDialog.getLatestDialog() is ShareChallengeDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.weChatImage).tap()
        assertEquals(listOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN), ShareAction.shared)
    }
}
