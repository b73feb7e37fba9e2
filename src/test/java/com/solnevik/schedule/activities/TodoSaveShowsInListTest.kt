package com.solnevik.schedule.activities

import android.os.Looper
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

@RunWith(RobolectricTestRunner::class)
class TodoSaveShowsInListTest {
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
     * A todo typed into TodoAddUpdateActivity (opened by the list's add button) and saved shows as a row of
     * TodoListActivity's day list: the save posts api/v2/todo and RefreshTodoListEvent, and the list reloads
     * api/v2/todo/day.
     */
    @Test
    fun aSavedTodoShowsInTheDayList() {
        val user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(user)

        val list = Robolectric.buildActivity(TodoListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rv_todo_list)
        settle { rows.adapter != null }
        assertEquals(0, rows.adapter!!.itemCount)

        list.findViewById<android.view.View>(R.id.iv_add).performClick()
        val add = Robolectric.buildActivity(TodoAddUpdateActivity::class.java, shadowOf(list).nextStartedActivity)
            .setup().get()
        add.findViewById<EditText>(R.id.et_input).setText("Read chapter 3")
        add.findViewById<android.view.View>(R.id.ivToolbarSure).performClick()
        settle { add.isFinishing }
        assertTrue(add.isFinishing)

        settle { rows.adapter!!.itemCount == 1 }
        assertEquals(1, rows.adapter!!.itemCount)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals("Read chapter 3", rows.getChildAt(0).findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
