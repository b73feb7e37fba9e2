/*
 * Robolectric tests that create a countdown through its screens, with the app pointed at a local
 * backend that is started once for the class. The first test starts a visitor, opens the empty
 * list, and goes to the create screen from the add button. It fills in the name and date, saves,
 * and passes the create screen's result back to the list by hand. It then checks the new row, and
 * checks that a fresh list loads the countdown from the server. The second test places one
 * background in the fixture's config, picks it in the background chooser, passes that choice back
 * to the create screen, and checks the bg of the stored countdown.
 */
package com.solnevik.schedule.activities.countDown

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import backend.StoreFixture
import com.solnevik.schedule.tap
import com.solnevik.schedule.waitFor
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class CountDownCreateTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            // The backend is started, and its URL is published as schedule.baseUrl, before any
            // activity in the class is built.
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /**
     * Polls done() and runs the main looper's queue between checks, sleeping 20 ms each round. It
     * stops after 10 s of wall time without failing, so callers assert the condition again
     * afterwards. The last idle() runs anything posted by the final round.
     */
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
        // If the intent is null, the class name compared is null, so the assert fails with both
        // names shown instead of buildActivity failing further in.
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * A countdown named and dated in CreateCountDownTimeActivity (opened by the list's add button) is
     * posted to api/v2/countdown and shows as a row of CountDownTimeActivity's list, and the list
     * loads it from the server when opened again.
     */
    @Test
    fun aCreatedCountdownShowsInTheCountdownList() {
        // A user is created on the test backend and saved through UserManager before any screen is
        // built.
        val user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(user)

        val list = Robolectric.buildActivity(CountDownTimeActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.countDownRecy)
        // A null loading view counts as not shown, so the wait also ends when the layout has no
        // such view; the zero count is read only after that.
        settle { list.findViewById<View>(R.id.iv_loading)?.isShown != true }
        assertEquals(0, rows.adapter!!.itemCount)

        list.findViewById<View>(R.id.addImageBtn).performClick()
        // The request intent is kept because receiveResult must be given the same intent to
        // deliver the reply.
        val started = shadowOf(list).nextStartedActivityForResult
        val create = opened(CreateCountDownTimeActivity::class.java, started.intent)
        create.findViewById<EditText>(R.id.nameEdt).setText("Final exam")
        create.findViewById<View>(R.id.timeTv).performClick()
        // The date dialog is confirmed without changing its selection, so the countdown is saved
        // with whatever date the dialog starts on.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivSure).performClick()
        val sure = create.findViewById<View>(R.id.ivToolbarSure)
        assertEquals(View.VISIBLE, sure.visibility)
        sure.performClick()
        settle { create.isFinishing }
        assertTrue(create.isFinishing)

        // The create screen's result code and intent are handed to the list by hand; the two
        // activities were built separately, so nothing carries the result between them.
        shadowOf(list).receiveResult(started.intent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        settle { rows.adapter!!.itemCount == 1 }
        assertEquals(1, rows.adapter!!.itemCount)
        // A count of one in the adapter does not yet mean a laid-out child, so the wait is for the
        // child view before its text is read.
        waitFor { rows.childCount == 1 }
        assertEquals("Final exam已到", rows.getChildAt(0).findViewById<TextView>(R.id.eventNameTv).text.toString())

        // A new list instance has no result passed to it, so its single row can come only from
        // loading the server.
        val again = Robolectric.buildActivity(CountDownTimeActivity::class.java).setup().get()
        val loaded = again.findViewById<RecyclerView>(R.id.countDownRecy)
        settle { loaded.adapter!!.itemCount == 1 }
        assertEquals(1, loaded.adapter!!.itemCount)
    }

    /**
     * A configured background chosen on ChangeCountDownBgActivity, opened from the create screen's background, goes
     * back to the create screen (the countdown has no id yet) and is saved with the new countdown.
     */
    @Test
    fun aBackgroundChosenWhileCreatingIsKeptByTheNewCountdown() {
        // One material group under key "6" holds one item; its picture URL is the bg value checked
        // at the end.
        StoreFixture.config("""{"materials":{"6":{"key":"k","mainData":[{"createTime":"","id":1,"lastModificationTime":"",
            "name":"all","sort":0,"materialData":[{"id":7,"code":"sea","picture":"https://example.invalid/sea.png"}]}]}}}""")
        val api = ApiManager.getApiService()
        // A random openId gives this test its own visitor, so the single() at the end sees only
        // the countdown made here.
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        val create = Robolectric.buildActivity(CreateCountDownTimeActivity::class.java).setup().get()
        create.findViewById<View>(R.id.bgValueImage).tap()
        val asked = shadowOf(create).nextStartedActivityForResult
        val bg = opened(ChangeCountDownBgActivity::class.java, asked.intent)
        val rows = bg.findViewById<RecyclerView>(R.id.recyclerView)
        // Position 0 of the chooser is another cell, so position 1 is the configured background; a
        // height above zero means it has been laid out and can take a tap.
        waitFor { rows.childCount == 2 && rows.getChildAt(1).height > 0 }
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.image).tap()
        bg.findViewById<View>(R.id.ivToolbarSure).tap()
        waitFor { bg.isFinishing }
        shadowOf(create).receiveResult(asked.intent, shadowOf(bg).resultCode, shadowOf(bg).resultIntent)

        create.findViewById<EditText>(R.id.nameEdt).setText("Trip")
        create.findViewById<View>(R.id.timeTv).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivSure).tap()
        create.findViewById<View>(R.id.ivToolbarSure).tap()
        waitFor { create.isFinishing }
        assertTrue(create.isFinishing)
        // single() fails if the visitor has no countdown or more than one.
        assertEquals("https://example.invalid/sea.png", runBlocking { api.getCountdowns() }.data!!.single().bg)
    }
}
