package com.solnevik.schedule.helpers

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.BoardHelper
import app.push.UserManager
import com.blankj.utilcode.util.Utils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.board.BoardManageActivity
import com.solnevik.schedule.beans.req.CreateCurriculumBody
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.UpdateCurriculumTimeBody
import com.solnevik.schedule.beans.resp.board.BoardMenuResp
import com.solnevik.schedule.signInAVisitorWithConsent
import com.solnevik.schedule.tap
import com.solnevik.schedule.waitFor
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** BoardHelper.refreshBoards: which of the configured boards (config mainBoard) a user gets. */
@RunWith(RobolectricTestRunner::class)
class BoardStageTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /**
     * refreshBoards finds utilcode's top activity, which Utils tracks only in the app it was bound to: this test's.
     * It places the boards by the stored menu, which a home screen another class left open saves on the manager's
     * UpdateBoardLayoutEvent: each test starts without one.
     */
    @Before
    fun topActivityAndNoMenu() {
        Utils.init(RuntimeEnvironment.getApplication())
        BoardHelper.instance.reset()
        AppPrefs.setBoardData("")
    }

    /** A visitor has no stage: the boards of the last stage (自由, 6) are theirs, another stage's aren't. */
    @Test
    fun aUserWithoutStageGetsTheLastStagesBoards() {
        val user = runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!
        UserManager.instance.saveUser(user)
        assertNull(user.stage)
        AppPrefs.setSysConfigStr290("""{"mainBoard":[{"id":1,"showStatus":1,"isVip":2,"stage":[6]},
            {"id":2,"showStatus":1,"isVip":2,"stage":[3]}]}""")
        AppPrefs.setSysConfigVersion("3.0.5")
        Robolectric.buildActivity(FragmentActivity::class.java).setup()

        BoardHelper.instance.refreshBoards()
        val end = System.currentTimeMillis() + 10_000
        while (BoardHelper.instance.enabledBoards.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(1), BoardHelper.instance.enabledBoards.map { it.id })
    }

    /**
     * 看板管理 (BoardManageActivity): a finger on a more board's add icon moves it to my boards, on one of my boards'
     * remove icon back to the more ones; the title bar's sure stores the arrangement on the backend.
     */
    @Test
    fun aBoardIsAddedAndRemovedInTheManager() {
        val api = ApiManager.getApiService()
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        val board = { id: Int, name: String, shown: Int ->
            """{"id":$id,"name":"$name","type":0,"showStatus":$shown,"deleteStatus":1,"isVip":2,"stage":[6]}""" }
        AppPrefs.setSysConfigStr290("""{"mainBoard":[${board(1, "课表", 1)},${board(2, "待办", 1)},${board(3, "倒数日", 0)}]}""")
        AppPrefs.setSysConfigVersion("3.0.5")
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        BoardHelper.instance.refreshBoards()
        waitFor { BoardHelper.instance.backupBoards.isNotEmpty() }

        val manage = Robolectric.buildActivity(BoardManageActivity::class.java).setup().get()
        val row = { list: Int, i: Int -> manage.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(i)?.itemView }
        waitFor { row(R.id.moreBoardList, 0)?.isLaidOut == true }
        row(R.id.moreBoardList, 0)!!.findViewById<View>(R.id.option).tap()
        waitFor { row(R.id.myBoardList, 2)?.isLaidOut == true }
        row(R.id.myBoardList, 0)!!.findViewById<View>(R.id.option).tap()
        manage.findViewById<View>(R.id.ivToolbarSure).tap()
        waitFor { manage.isFinishing }
        val stored = runBlocking { api.getMainBoard() }.data!!
        assertEquals(listOf("2", "3"), stored.enableList)
        assertEquals(listOf("1"), stored.backupList)
        // the saved arrangement stays in the app's prefs, which here outlive a test: the other test starts without it
        AppPrefs.setBoardData("")
    }

    /**
     * 看板's schedule board (layoutType 2) with three courses today: the one in progress heads the card, its name,
     * status and remark tip drawn over the card's background; the next two are rows of the list (padded to 3), the
     * tip only on the one with a remark. With the operator's switchActivity on, the board's activity entry shows with
     * its tip. (Periods 2 and 3 start at 23:57 and 23:58, so this holds all day but its last two minutes.)
     */
    @Test
    fun theScheduleBoardShowsTheClassOnItsCardAndTheNextAsRows() {
        backend.StoreFixture.config("""{"base": {"switchActivity": true}}""")
        AppPrefs.setSysConfigVersion("")
        signInAVisitorWithConsent()
        UserManager.instance.saveScheduleData(null)
        val api = ApiManager.getApiService()
        runBlocking {
            val times = listOf("00:00" to "23:59", "23:57" to "23:58", "23:58" to "23:59")
            api.updateCurriculumTime(UpdateCurriculumTimeBody(classNum = 3,
                timeData = times.mapIndexed { i, t -> UpdateCurriculumTimeBody.TimeData(i + 1, t.first, t.second) }.toMutableList()))
            listOf("高等数学" to "带计算器", "大学英语" to "交作文", "线性代数" to "").forEachIndexed { i, c ->
                api.createOrUpdateCurriculum(CreateCurriculumBody().apply {
                    className = c.first; remark = c.second; week = LocalDate.now().dayOfWeek.value
                    startClassSort = i + 1; endClassSort = i + 1; weekDataList = (1..20).toMutableList()
                })
            }
            api.updateMainBoard(BoardMenuResp(2, null, null, null))
        }
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val main = screen.get()
            main.findViewById<ViewGroup>(R.id.tabView).getChildAt(1).tap()
            val list = { main.window.decorView.findViewById<RecyclerView>(R.id.classListView) }
            waitFor { list()?.let { it.childCount == 3 && it.getChildAt(0).height > 0 } == true }
            val rows = (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.filter { it.height > 0 }
            assertEquals(listOf("大学英语" to true, "线性代数" to false),
                rows.map { it.findViewById<TextView>(R.id.classNameTv).text.toString() to it.findViewById<View>(R.id.classTipsIv).isShown })
            val card = list()!!.parent as ViewGroup
            val child = { id: Int -> (0 until card.childCount).map(card::getChildAt).single { it.id == id } }
            val bg = child(R.id.classingBg)
            val bounds = { v: View -> Rect(v.left, v.top, v.right, v.bottom) }
            assertEquals("高等数学", (child(R.id.classNameTv) as TextView).text.toString())
            for (id in listOf(R.id.classNameTv, R.id.classStatusTv, R.id.classTipsIv)) {
                val v = child(id)
                assertTrue("${v.resources.getResourceEntryName(id)} lies on the card, drawn over it",
                    v.isShown && card.indexOfChild(bg) < card.indexOfChild(v) && bounds(bg).contains(bounds(v)))
            }
            val entry = main.findViewById<View>(R.id.activityTipsImage)
            assertTrue(entry.isShown && entry.findViewById<View>(R.id.newTipsImage).isShown)
        } finally {
            screen.pause().stop().destroy()
            backend.StoreFixture.config("""{"base": {}}""")
        }
    }

    /** The schedule board on a day without courses: its empty picture (96dp) and 今天没课耶, both centred on the board. */
    @Test
    fun theEmptyDayShowsItsPictureAndWordsCentred() {
        signInAVisitorWithConsent()
        UserManager.instance.saveScheduleData(null)
        runBlocking { ApiManager.getApiService().updateMainBoard(BoardMenuResp(2, null, null, null)) }
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val main = screen.get()
            main.findViewById<ViewGroup>(R.id.tabView).getChildAt(1).tap()
            val image = { main.window.decorView.findViewById<View>(R.id.noClassImage) }
            waitFor { image()?.isLaidOut == true }
            val words = main.window.decorView.findViewById<TextView>(R.id.noClassDescTv)
            val size = (96 * main.resources.displayMetrics.density).toInt()
            assertTrue(words.text.startsWith("今天没课耶") && image().isShown && image().width == size && image().height == size)
            for (v in listOf(image(), words)) {
                assertEquals((v.parent as View).width / 2f, (v.left + v.right) / 2f, 1f)
            }
        } finally {
            screen.pause().stop().destroy()
        }
    }
}
