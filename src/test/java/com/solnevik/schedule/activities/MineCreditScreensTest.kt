package com.solnevik.schedule.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.InputInvitedCodeDialog
import app.net.common.ApiManager
import app.push.UserManager
import backend.StoreFixture
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.waitFor
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.CreateCurriculumBody
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.PostStudyInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The Mine tab's credit: a task's reward, the +2000 claim, and an invite code entered from another account. */
@RunWith(RobolectricTestRunner::class)
class MineCreditScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private val api = ApiManager.getApiService()

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** A new student (with student info, so the main screen opens for them) signed in on this device. */
    private fun newStudent(): Int {
        val user = runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 1, openId = "mine-${System.nanoTime()}", nickName = "学生"))
        }.data!!
        UserManager.instance.saveUser(user)
        runBlocking { api.createStudentInfo(PostStudyInfo("2026-09-01", 1, 20, 3, 1, "School", 1, "Maths", "", 0, "1")) }
        return user.id!!
    }

    /** The main screen on the Mine tab, opened with these launch extras, and the credit it shows once loaded. */
    private fun mine(extras: Intent = Intent()): Pair<MainActivity, () -> String> {
        val intent = Intent(extras).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("viewPagerPos", 4)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        val score = { main.supportFragmentManager.findFragmentByTag("f4")!!.requireView().findViewById<TextView>(R.id.tv_score).text.toString() }
        return main to { waitFor { score().isNotEmpty() }; score() }
    }

    /** The task page lists the operator's tasks; the reward of one the user did raises the credit Mine shows. */
    @Test
    fun aDoneTasksRewardOnTheTaskPageRaisesTheCreditMineShows() {
        StoreFixture.config("""{"tasks": {"totalTask": [{"code": "entryCourse", "name": "录入课程", "credit": 50, "desc2": "录入一门课"},
            {"code": "takeNote", "name": "记一篇笔记", "credit": 30, "desc2": "写笔记"}]}}""")
        newStudent()
        runBlocking {
            api.createOrUpdateCurriculum(CreateCurriculumBody().apply {
                className = "Maths"
                week = 1
                startClassSort = 1
                endClassSort = 2
                weekDataList = mutableListOf(1, 2)
            })
        }
        val tasks = Robolectric.buildActivity(TaskActivity::class.java).setup().get()
        settle()
        val list = tasks.findViewById<View>(R.id.tsv_first_list).findViewById<RecyclerView>(R.id.rv_task_list)
        assertEquals(2, list.adapter!!.itemCount)
        row(list, "去完成")
        // The row's button is drawn over its background, which takes the tap.
        row(list, "领取").findViewById<View>(R.id.handleBg).performClick()
        settle()
        assertEquals("+50学分", lastToast())
        assertEquals("50", mine().second())
    }

    /** Taking the reward of the only first task removes it, and its emptied panel goes as a fresh page would hide it. */
    @Test
    fun theLastFirstTasksRewardHidesItsEmptyPanel() {
        StoreFixture.config("""{"tasks": {"totalTask": [{"code": "entryCourse", "name": "录入课程", "credit": 50}]}}""")
        newStudent()
        runBlocking {
            api.createOrUpdateCurriculum(CreateCurriculumBody().apply {
                className = "Maths"; week = 1; startClassSort = 1; endClassSort = 2; weekDataList = mutableListOf(1)
            })
        }
        val tasks = Robolectric.buildActivity(TaskActivity::class.java).setup().get()
        settle()
        val panel = tasks.findViewById<View>(R.id.tsv_first_list)
        row(panel.findViewById(R.id.rv_task_list), "领取").findViewById<View>(R.id.handleBg).performClick()
        settle()
        assertEquals("+50学分", lastToast())
        assertEquals("the emptied first-task panel stays shown", View.GONE, panel.visibility)
    }

    /** The operator's emergency notice shows when the main screen starts; its button claims the compensation. */
    @Test
    fun theEmergencyNoticeShowsOnTheMainScreenAndItsButtonClaimsTheCompensation() {
        val notice = { enabled: Boolean -> """{"notice": {"Id": 1, "Title": "停服补偿", "Content": "昨晚停服两小时",
            "Enable": $enabled, "Compensation": 50, "CreateAt": 0, "ButtonText": "领取补偿"}}""" }
        StoreFixture.config(notice(true))
        try {
            newStudent()
            mine()
            val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.btnSure) != null }
            assertEquals("停服补偿", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
            dialog.findViewById<View>(R.id.btnSure).fingerTap()
            settle()
            assertEquals("已领取补偿 +50学分", lastToast())
            assertFalse(dialog.isShowing)
            assertEquals("50", mine().second())
        } finally {
            StoreFixture.config(notice(false))
        }
    }

    /** The "+2000学分" offer of a launch from the sixty-days-away notice adds its credit once. */
    @Test
    fun theTwoThousandCreditClaimAddsItsCreditOnce() {
        newStudent()
        val away = Intent().putExtra("outOpenAppKey", "sixty_no_open")
        val first = mine(away).first
        ShadowDialog.getLatestDialog().findViewById<View>(com.gd.glrecord.R.id.btnSure).performClick()
        settle()
        first.finish()
        assertEquals("2000", mine().second())

        mine(away)
        ShadowDialog.getLatestDialog().findViewById<View>(com.gd.glrecord.R.id.btnSure).performClick()
        settle()
        assertEquals("已经领取过了", lastToast())
        assertEquals("2000", mine().second())
    }

    /**
     * The invite-code dialog of the task page links the account to the code's owner once; the same code again is
     * refused. (The page's "去完成" of the writeCode task opens it, but TaskActivity.onTaskItemClick's hidden literal,
     * `code?.contains("")`, sends every task there to the third-party game dialog instead.)
     */
    @Test
    fun anInviteCodeFromAnotherAccountLinksThemOnce() {
        newStudent()
        val code = runBlocking { api.getInvitedCode() }.data!!.code
        newStudent()
        val tasks = Robolectric.buildActivity(TaskActivity::class.java).setup().get()
        var linked = 0
        val dialog = InputInvitedCodeDialog(tasks) { linked++ }
        dialog.show()
        dialog.findViewById<EditText>(R.id.codeEdt).setText(code)
        dialog.findViewById<View>(R.id.okBtn).performClick()
        settle()
        assertEquals(1, linked)
        assertFalse(dialog.isShowing)

        dialog.show()
        dialog.findViewById<View>(R.id.okBtn).performClick()
        settle()
        assertEquals(1, linked)
        assertEquals("已经填写过邀请码了", lastToast())
    }
}
