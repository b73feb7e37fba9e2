package com.solnevik.schedule.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.AppInitializer
import app.push.UserManager
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.tap
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.AddNewSignInReq
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.SignInReq
import com.solnevik.schedule.beans.req.WishReq
import com.solnevik.schedule.beans.resp.Label
import com.solnevik.schedule.beans.resp.LabelsResp
import com.solnevik.schedule.beans.resp.User
import com.solnevik.schedule.fragments.UserFeedsFragment
import com.solnevik.schedule.fragments.UserFeedsPraiseFragment
import com.solnevik.schedule.fragments.UserInfoDreamFragment
import com.solnevik.schedule.im_lib.helper.ImUserRelationHelper
import com.solnevik.schedule.widgets.FeedsRecyclerView
import com.dravevik.friend.FriendShipAndMasterManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.util.UUID

/** The profile's labels, who cheered the user, the users they blocked, their study by subject, another user's page. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun visitor(name: String): User = runBlocking {
        api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}", nickName = name))
    }.data!!.also { UserManager.instance.saveUser(it) }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun RecyclerView.shown(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return texts()
    }

    /** The own profile's 编辑资料 opens the labels screen with the own labels; an own label added there and saved shows on the profile. */
    @Test
    fun labelAddedShowsOnTheProfile() {
        visitor("Ann")
        runBlocking { api.setUserLabels(LabelsResp(labels = mutableListOf(Label(null, true, "Algebra")))) }
        val profileCtl = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        val profile = profileCtl.get()
        settle { profile.userInfo != null }
        profile.findViewById<View>(R.id.tv_edit).tap()

        val labels = Robolectric.buildActivity(UserLabelsActivity::class.java, shadowOf(profile).nextStartedActivity)
            .setup().get()
        assertTrue("Algebra" in labels.findViewById<RecyclerView>(R.id.labels).shown())
        labels.findViewById<View>(R.id.customTagBtn).performClick()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.etContent).setText("Calculus")
        input.findViewById<View>(R.id.sureImage).performClick()
        assertTrue("Calculus" in labels.findViewById<RecyclerView>(R.id.labels).shown())
        labels.findViewById<View>(R.id.ivToolbarSure).performClick()
        settle { labels.isFinishing }
        assertTrue(labels.isFinishing)

        profileCtl.pause().resume()
        val tags = profile.findViewById<RecyclerView>(R.id.rv_tag)
        settle { "Calculus" in tags.shown() }
        assertTrue("Calculus" in tags.shown())
        assertTrue("the labels touch", tags.getChildAt(1).left > tags.getChildAt(0).right)
    }

    /** On one's own profile the cheer count opens the list of who cheered, with the one who did. */
    @Test
    fun cheerShowsInTheTapList() {
        val ann = visitor("Ann")
        visitor("Bea")
        runBlocking { api.paiSelfStudy(mapOf("userId" to ann.id)) }
        UserManager.instance.saveUser(ann)

        val profile = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        settle { profile.userInfo != null }
        profile.findViewById<View>(R.id.tv_number).performClick()
        val taps = Robolectric.buildActivity(TapListActivity::class.java, shadowOf(profile).nextStartedActivity)
            .setup().get()
        val rows = taps.findViewById<RecyclerView>(R.id.rv_tap_list)
        settle { "Bea" in rows.shown() }
        assertTrue("Bea" in rows.shown())
    }

    /** Blocking a user from their profile's menu lists them in the chat settings' black list. */
    @Test
    fun blockedUserShowsInTheBlackList() {
        val bea = visitor("Bea")
        visitor("Ann")
        // What SplashActivity runs once the privacy terms are agreed: it opens the local friend store.
        AppInitializer.init2(RuntimeEnvironment.getApplication())
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java, Intent().putExtra("userId", bea.id))
            .setup().get()
        settle { profile.userInfo != null }
        profile.findViewById<View>(R.id.more_image).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_add_black).performClick()

        val settings = Robolectric.buildActivity(ChatSettingCenterActivity::class.java).setup().get()
        settle { runBlocking { ImUserRelationHelper.instance.getBlackList() }.isNotEmpty() }
        settings.findViewById<View>(R.id.blackListClickArea).performClick()
        val blackCtl = Robolectric.buildActivity(BlackFriendsListActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        val black = blackCtl.get().findViewById<RecyclerView>(R.id.recyclerView)
        settle { "Bea" in black.shown() }
        assertTrue("Bea" in black.shown())

        // Her row opens her page, whose menu's 移出黑名单 unblocks her: back on the list, she is gone.
        black.getChildAt(0).fingerTap()
        blackCtl.pause().stop()
        val page = Robolectric.buildActivity(UserInfoActivity::class.java, shadowOf(blackCtl.get()).nextStartedActivity).setup().get()
        settle { page.userInfo != null }
        page.findViewById<View>(R.id.more_image).fingerTap()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_cancel_black).fingerTap()
        settle { runBlocking { ImUserRelationHelper.instance.getBlackList() }.isEmpty() }
        blackCtl.restart().start().resume()
        settle { "Bea" !in black.shown() }
        assertTrue(black.shown().isEmpty())
    }

    /** The statistics page's subject card opens the subject detail, which lists the subject studied today. */
    @Test
    fun studiedSubjectShowsInTheSubjectDetail() {
        visitor("Ann")
        runBlocking {
            api.startSelfStudyByMap(mapOf("content" to "Maths", "planSelfStudyTime" to 1500, "pattern" to 0))
            api.finishSelfStudy(mapOf())
        }
        val stats = Robolectric.buildActivity(StatisticsChartActivity::class.java, Intent().putExtra("from", "我的"))
            .setup().get()
        // The subject card shows its chart, with the button to the detail, once today's subjects have loaded.
        val subjectCard = (stats.findViewById<ViewGroup>(R.id.chartView)).getChildAt(1)
        settle { runCatching { subjectCard.textView("更多") }.isSuccess }
        subjectCard.textView("更多").performClick()

        val detail = Robolectric.buildActivity(SubjectStudyDetailActivity::class.java, shadowOf(stats).nextStartedActivity)
            .setup().get()
        val desc = detail.findViewById<TextView>(R.id.desc)
        settle { desc.text.isNotEmpty() }
        assertEquals("共1个科目", desc.text.toString())
    }

    /** On the page of a user who hides their wishes, another user's finger on the 愿望 tab finds the app's hidden text. */
    @Test
    fun hiddenWishesShowOthersTheHiddenText() {
        val bea = visitor("Bea")
        runBlocking {
            api.createSelfStudyWish(WishReq("Pass the exam"))
            api.updateProfileConfig(mapOf("displayWish" to false))
        }
        visitor("Ann")
        val page = Robolectric.buildActivity(UserInfoActivity::class.java, Intent().putExtra("userId", bea.id)).setup().get()
        settle { page.userInfo != null }
        page.findViewById<View>(R.id.rb_dream).fingerTap()
        assertEquals(2, page.findViewById<ViewPager>(R.id.rv_pager).currentItem)
        val dreams = page.supportFragmentManager.fragments.filterIsInstance<UserInfoDreamFragment>().single().requireView()
        val empty = dreams.findViewById<TextView>(R.id.tv_empty)
        settle { empty.text.isNotEmpty() }
        assertEquals("该用户没有对外展示~", empty.text.toString())
        assertEquals(0, dreams.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
    }

    /** Another user's page shows the days they studied and checked in, an official account's tag, and the placeholder of her empty 日志 and 点赞 tabs. */
    @Test
    fun anotherUsersPageCountsTheirStudyAndCheckInDays() {
        val bea = visitor("Bea")
        val today = LocalDate.now().toString()
        runBlocking {
            api.startSelfStudyByMap(mapOf("content" to "Maths", "planSelfStudyTime" to 25, "pattern" to 0))
            api.finishSelfStudy(mapOf())
            val run = api.addSignIn(AddNewSignInReq(null, 0, 7, null, null, null, 0, null, "", false, false, "Run", today))
            api.signIn(SignInReq(run.data!!.id, today))
        }
        visitor("Ann")
        // Bea's is an official account, as the config's officialUsers leave it in the app (only while her page opens)
        FriendShipAndMasterManager.masterIdsStr.add(bea.id.toString())
        val page = try {
            Robolectric.buildActivity(UserInfoActivity::class.java, Intent().putExtra("userId", bea.id)).setup().get()
        } finally {
            FriendShipAndMasterManager.masterIdsStr.remove(bea.id.toString())
        }
        settle { page.userInfo != null }
        assertFalse("another user's page offers 编辑资料", page.findViewById<View>(R.id.tv_edit).isShown)
        assertEquals("1DAY自习", page.findViewById<TextView>(R.id.tv_study_day).text.toString())
        assertTrue(page.findViewById<View>(R.id.tv_study_day).isShown)
        assertEquals("1DAY打卡", page.findViewById<TextView>(R.id.tv_card_day).text.toString())
        assertFalse("a non-VIP's page shows no VIP tag", page.findViewById<View>(R.id.iv_vip_tag).isShown)
        val official = page.findViewById<View>(R.id.iv_offical_tag)
        assertTrue("an official account's tag shows with a size", official.isShown && official.width > 0 && official.height > 0)

        // Her 日志 and 点赞 tabs, both empty, each show the empty placeholder (a sized, coloured image), not a blank row.
        for ((tab, kind) in listOf(R.id.rb_feed to UserFeedsFragment::class.java, R.id.rb_praise to UserFeedsPraiseFragment::class.java)) {
            page.findViewById<View>(tab).fingerTap()
            val list = page.supportFragmentManager.fragments.single { kind.isInstance(it) }.requireView()
                .findViewById<FeedsRecyclerView>(R.id.frl_list)
            settle { list.mItems.isNotEmpty() && list.childCount > 0 }
            val row = list.getChildAt(0) as ViewGroup
            assertTrue("${kind.simpleName}'s empty list shows its placeholder",
                (0 until row.childCount).map(row::getChildAt).any { it.isShown && it.width > 0 && it.height > 0 && it.background != null })
        }
    }

    /** Back from another user's page, one's own page, reloaded, still offers 编辑资料. */
    @Test
    fun ownPageKeepsItsEditAfterAnotherUsersPage() {
        val bea = visitor("Bea")
        visitor("Ann")
        val ownCtl = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        val own = ownCtl.get()
        settle { own.userInfo != null }
        ownCtl.pause()
        Robolectric.buildActivity(UserInfoActivity::class.java, Intent().putExtra("userId", bea.id)).setup()
        val before = own.userInfo
        ownCtl.resume()
        settle { own.userInfo !== before }
        assertTrue(own.findViewById<View>(R.id.tv_edit).isShown)
    }

    /** The nickname edit's clear button shows while the field has text; a finger on it empties the field and hides it. */
    @Test
    fun nicknameEditsClearButtonShowsOnlyWithText() {
        visitor("Ann")
        val edit = Robolectric.buildActivity(UpdateNickActivity::class.java).setup().get()
        val nick = edit.findViewById<EditText>(R.id.et_nick)
        val clear = edit.findViewById<View>(R.id.iv_clear)
        nick.setText("Anna")
        assertTrue(clear.isShown)
        clear.fingerTap()
        assertEquals("", nick.text.toString())
        assertFalse(clear.isShown)
    }

    /** A new user's own page asks for study labels (once an install); a finger on its 去设置 opens the labels screen. */
    @Test
    fun ownPageAsksANewUserForLabels() {
        AppPrefs.instance.setLabelsUnRed(false)
        visitor("Ann")
        val page = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        settle { page.userInfo != null }
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        val sure = ArrayList<View>().also { ask.window!!.decorView.findViewsWithText(it, "去设置", View.FIND_VIEWS_WITH_TEXT) }
        sure.single { (it as TextView).text.toString() == "去设置" }.fingerTap()
        assertEquals(UserLabelsActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    private fun View.textView(text: String): View = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOf { runCatching { getChildAt(it).textView(text) }.getOrNull() }
        else -> throw NoSuchElementException(text)
    }
}
