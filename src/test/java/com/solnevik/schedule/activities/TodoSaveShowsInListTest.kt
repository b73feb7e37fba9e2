package com.solnevik.schedule.activities

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.UserManager
import com.blankj.utilcode.util.Utils
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.AddTodoReq
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.resp.board.BoardMenuResp
import com.solnevik.schedule.signInAVisitorWithConsent
import com.solnevik.schedule.tapLikeAFinger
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
        // The timeout here is 30 seconds; some waits cover a save, an event and a reload in a row.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A todo typed into TodoAddUpdateActivity (opened by the list's add button) and saved shows as a row of
     * TodoListActivity's day list: the save posts api/v2/todo and RefreshTodoListEvent, and the list reloads
     * api/v2/todo/day, its empty picture then hidden.
     */
    @Test
    fun aSavedTodoShowsInTheDayList() {
        val user = runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${java.util.UUID.randomUUID()}"))
        }.data!!
        UserManager.instance.saveUser(user)

        val list = Robolectric.buildActivity(TodoListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rv_todo_list)
        // The adapter is set only after the first load, so the count check below needs this wait.
        settle { rows.adapter != null }
        assertEquals(0, rows.adapter!!.itemCount)

        list.findViewById<android.view.View>(R.id.iv_add).fingerTap()
        val add = Robolectric.buildActivity(TodoAddUpdateActivity::class.java, shadowOf(list).nextStartedActivity)
            .setup().get()
        add.findViewById<EditText>(R.id.et_input).setText("Read chapter 3")
        add.findViewById<android.view.View>(R.id.ivToolbarSure).performClick()
        settle { add.isFinishing }
        assertTrue(add.isFinishing)

        // The list reloads on its own after the save, so the wait is for the count to reach one.
        settle { rows.adapter!!.itemCount == 1 }
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals(View.GONE, list.findViewById<View>(R.id.emptyGroup).visibility)
        // Laying the list out creates its row views; before that, getChildAt(0) has no child.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals("Read chapter 3", rows.getChildAt(0).findViewById<TextView>(R.id.tv_content).text.toString())
    }

    /**
     * A focus todo ticked by a finger before its study asks "自习时长未达标" (the backend's 30001); the dialog's 勾选完成
     * marks it done on the backend.
     */
    @Test
    fun aFocusTodoTickedBeforeItsStudyAsksThenIsDone() {
        val user = runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${java.util.UUID.randomUUID()}"))
        }.data!!
        UserManager.instance.saveUser(user)
        runBlocking {
            ApiManager.getApiService().addTodo(AddTodoReq("Read", 0, System.currentTimeMillis() / 1000, 0, "0000000", "", 0, 1500, 1, 0, ""))
        }
        fun done() = runBlocking { ApiManager.getApiService().getTodos().data!!.single().isDone }

        val list = Robolectric.buildActivity(TodoListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rv_todo_list)
        // The wait is for the row to be laid out with a height, so the finger tap lands inside it.
        settle { rows.childCount == 1 && rows.getChildAt(0).height > 0 }
        rows.getChildAt(0).findViewById<View>(R.id.iv_check).fingerTap()
        // This collects, across showing dialogs only, the views whose text contains the given
        // text, searching each window's decor view.
        fun shown(text: String) = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { d ->
            ArrayList<View>().also { d.window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        }
        settle { shown("自习时长未达标").isNotEmpty() }
        assertEquals(1, shown("自习时长未达标").size)
        assertFalse(done())
        shown("勾选完成").single().fingerTap()
        settle { done() }
        assertTrue(done())
    }

    /**
     * On the board tab (看板) showing the todo board, its empty picture hidden, a finger on a todo opens it for
     * editing, and a finger on its tick marks it done on the backend.
     */
    @Test
    fun aTodoOnTheBoardIsTickedAndOpenedByAFinger() {
        Utils.init(RuntimeEnvironment.getApplication()) // the board loads through utilcode's top activity
        signInAVisitorWithConsent()
        val api = ApiManager.getApiService()
        runBlocking {
            api.updateMainBoard(BoardMenuResp(0, null, null, null))
            api.addTodo(AddTodoReq("Buy milk", 0, System.currentTimeMillis() / 1000, 0, "0000000", "", 0, 0, 0, 0, ""))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab child 1 is the board tab, 看板.
        main.findViewById<android.view.ViewGroup>(R.id.tabView).getChildAt(1).performClick()
        // The list is looked up again through the window on every call, because it appears only
        // after the board loads.
        val rows = { main.window.decorView.findViewById<RecyclerView>(R.id.rv_todo_list) }
        settle { rows()?.let { it.isShown && it.childCount == 1 && it.getChildAt(0).height > 0 } == true }
        // The empty picture is found through the list's parent, within the board's own layout.
        assertEquals(View.GONE, (rows()!!.parent as View).findViewById<View>(R.id.emptyGroup).visibility)
        rows()!!.getChildAt(0).findViewById<View>(R.id.v_selected).tapLikeAFinger()
        // The safe calls make a missing intent fail this assertion rather than throw.
        assertEquals(TodoAddUpdateActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        rows()!!.getChildAt(0).findViewById<View>(R.id.iv_check).tapLikeAFinger()
        // Each poll reads the backend again, so the wait ends once the completion has been stored.
        settle { runBlocking { api.getTodos() }.data!!.single().isDone == true }
        assertTrue(runBlocking { api.getTodos() }.data!!.single().isDone == true)
    }

    /** The todo list opens on today, where its back-to-today button stays hidden; a finger on another day shows it. */
    @Test
    fun theBackToTodayButtonShowsOnlyOnAnotherDay() {
        val user = runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${java.util.UUID.randomUUID()}"))
        }.data!!
        UserManager.instance.saveUser(user)
        val list = Robolectric.buildActivity(TodoListActivity::class.java).setup().get()
        val days = list.findViewById<RecyclerView>(R.id.calendar)
        // The calendar cells are measured only after layout, so the wait is for a child with a
        // width.
        settle { days.childCount > 0 && days.getChildAt(0).width > 0 }
        val back = list.findViewById<View>(R.id.combackTodayImg)
        assertFalse("the back-to-today button shows on today", back.isShown)

        // Today's day text is formatted the same way as the cells' monValueTv, which lets the next
        // step tell cells apart from today.
        val today = DateUtils.dayOfMonthFormat().format(System.currentTimeMillis())
        (0 until days.childCount).map { days.getChildAt(it) }
            .first { it.left >= 0 && it.right <= days.width && it.findViewById<TextView>(R.id.monValueTv).text.toString() != today }
            .findViewById<View>(R.id.rootLayout).tapLikeAFinger()
        // The button's visibility changes only after the tap is processed on the main looper.
        settle { back.isShown }
        assertTrue("the back-to-today button is hidden on another day", back.isShown)
    }
}
