package com.solnevik.schedule.activities.signInPark

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.dialog.challenge.ShareChallengeDialog
import app.net.common.ApiManager
import app.push.UserManager
import app.schedule.signin.ui.ShareSignInDialog
import backend.StoreFixture
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.reversal.ChallengeActivity
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.tap
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/** The share cards: a finger on a share target hands the card's snapshot (its topContent) to the share stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShareCardsTest {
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

    @Before
    fun newVisitor() {
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}")) }.data!!)
        ShareAction.shared.clear()
    }

    /** The check-in park's 分享 opens its share card; 微信 hands the card to WeChat. */
    @Test
    fun theParksShareCardGoesToWeChat() {
        val park = Robolectric.buildActivity(ParkOfSignInActivityV269::class.java).setup().get()
        settle { park.findViewById<View>(R.id.ivToolbarSure).isShown }
        park.findViewById<ViewGroup>(R.id.guideView).getChildAt(0)?.tap()
        park.findViewById<View>(R.id.ivToolbarSure).tap()
        settle { ShadowDialog.getLatestDialog() is ShareSignInDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.weChatImage).tap()
        assertEquals(listOf(SHARE_MEDIA.WEIXIN), ShareAction.shared)
    }

    /** A finished challenge, as the scene opens it, shows its reward card; 微信 hands the card to WeChat. */
    @Test
    fun theChallengeRewardCardGoesToWeChat() {
        StoreFixture.config("""{"discipline": {"taskUuid": "one-day", "taskType": 1, "challengeType": 2, "days": 1, "reward": []}}""")
        StoreFixture.user(UserManager.instance.user!!.id!!, """{"discipline": {"taskUuid": "one-day", "taskState": 3}}""")
        val home = runBlocking { api.getDisciplineHome() }.data!!
        Robolectric.buildActivity(ChallengeActivity::class.java, Intent().putExtra("data", home)).setup()
        settle { ShadowDialog.getLatestDialog() is ShareChallengeDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.weChatImage).tap()
        assertEquals(listOf(SHARE_MEDIA.WEIXIN), ShareAction.shared)
    }
}
