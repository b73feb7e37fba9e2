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

@RunWith(RobolectricTestRunner::class)
class CountDownCreateTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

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
        val user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(user)

        val list = Robolectric.buildActivity(CountDownTimeActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.countDownRecy)
        settle { list.findViewById<View>(R.id.iv_loading)?.isShown != true }
        assertEquals(0, rows.adapter!!.itemCount)

        list.findViewById<View>(R.id.addImageBtn).performClick()
        val started = shadowOf(list).nextStartedActivityForResult
        val create = opened(CreateCountDownTimeActivity::class.java, started.intent)
        create.findViewById<EditText>(R.id.nameEdt).setText("Final exam")
        create.findViewById<View>(R.id.timeTv).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivSure).performClick()
        val sure = create.findViewById<View>(R.id.ivToolbarSure)
        assertEquals(View.VISIBLE, sure.visibility)
        sure.performClick()
        settle { create.isFinishing }
        assertTrue(create.isFinishing)

        shadowOf(list).receiveResult(started.intent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        settle { rows.adapter!!.itemCount == 1 }
        assertEquals(1, rows.adapter!!.itemCount)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals("Final exam已到", rows.getChildAt(0).findViewById<TextView>(R.id.eventNameTv).text.toString())

        val again = Robolectric.buildActivity(CountDownTimeActivity::class.java).setup().get()
        val loaded = again.findViewById<RecyclerView>(R.id.countDownRecy)
        settle { loaded.adapter!!.itemCount == 1 }
        assertEquals(1, loaded.adapter!!.itemCount)
    }
}
