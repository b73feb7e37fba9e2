package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.GetConfigHelper
import app.net.common.ApiManager
import app.push.UserManager
import backend.StoreFixture
import com.blankj.utilcode.util.Utils
import com.solnevik.schedule.R
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.activities.bindPhone.BindPhoneActivity
import com.solnevik.schedule.activities.bindPhone.ChangeBindPhoneActivity
import com.solnevik.schedule.beans.req.LoginBody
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
import java.time.Duration

/** The text of the latest toast (the app's toasts are custom views). */
internal fun lastToast(): String? {
    val toast = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.lastOrNull() ?: return null
    return toast.view?.let { (firstText(it) as? TextView)?.text?.toString() }
}

private fun firstText(v: View): View? = if (v is TextView) v else (v as? ViewGroup)?.let { g ->
    (0 until g.childCount).firstNotNullOfOrNull { firstText(g.getChildAt(it)) }
}

/** In a list's rows (scrolled to as a finger would), the view with the text or its nearest clickable parent. */
internal fun row(list: RecyclerView, text: String): View {
    for (i in 0 until (list.adapter?.itemCount ?: 0)) {
        list.scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val found = ArrayList<View>()
        val item = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
        item.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var v = found.firstOrNull() ?: continue
        while (!v.isClickable && v !== item) v = v.parent as View
        return v
    }
    throw AssertionError("no row with $text")
}

/** A phone user's account: binding another phone from the settings, and a university student's school and major. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private val api = ApiManager.getApiService()

    /** A fresh phone number, so runs on one store don't meet each other's accounts. */
    private fun newPhone() = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')

    private fun logIn(phone: String) = UserManager.instance.saveUser(
        runBlocking { api.createOrUpdateUser(LoginBody(loginType = 6, phone = phone)) }.data!!)

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun <T : Activity> opened(cls: Class<T>, intent: Intent?): T {
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Before
    fun utils() {
        // utilcode's own provider binds it to the running app on a device; the one-tap fallback finds the top screen.
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /**
     * The settings' phone row checks the bound phone with a code, then binds another one; a phone another account
     * holds is refused, a free one is bound and logs in to this account.
     */
    @Test
    fun aPhoneUserChangesTheBoundPhoneFromTheSettings() {
        val phone = newPhone()
        val taken = newPhone()
        logIn(taken)
        logIn(phone)
        val settings = Robolectric.buildActivity(MineMoreActivity::class.java).setup().get()
        row(settings.findViewById(R.id.rv_menu), "更换绑定手机号").performClick()
        val change = opened(ChangeBindPhoneActivity::class.java, shadowOf(settings).nextStartedActivity)
        settle()
        val send = change.findViewById<TextView>(R.id.sendCodeTv)
        assertEquals("获取验证码", send.text.toString())
        send.tapLikeAFinger()
        settle()
        assertEquals("验证码发送成功", lastToast())
        assertTrue(send.text.toString(), send.text.endsWith("秒后重新获取") && !send.isEnabled)
        change.findViewById<EditText>(R.id.phoneVerificationEdt).setText("135790")
        change.findViewById<View>(R.id.sureBtn).performClick()
        settle()
        assertTrue(change.isFinishing)

        val bind = opened(BindPhoneActivity::class.java, shadowOf(change).nextStartedActivity)
        bind.findViewById<EditText>(R.id.phoneEdt).setText(taken)
        bind.findViewById<EditText>(R.id.phoneVerificationEdt).setText("246810")
        bind.findViewById<View>(R.id.sureBtn).performClick()
        settle()
        assertEquals("该手机号已绑定其他账号", lastToast())
        val next = newPhone()
        bind.findViewById<EditText>(R.id.phoneEdt).setText(next)
        bind.findViewById<View>(R.id.sureBtn).performClick()
        settle()
        assertTrue(bind.isFinishing)
        assertEquals(next, UserManager.instance.user?.phone)
        assertEquals(UserManager.instance.user?.id,
            runBlocking { api.createOrUpdateUser(LoginBody(loginType = 6, phone = next)) }.data!!.id)
    }

    /** The change-number screen shows the bound number it checks (as 3-4-4), not an empty number field. */
    @Test
    fun changingTheBoundPhoneShowsTheBoundNumber() {
        val phone = newPhone()
        logIn(phone)
        val settings = Robolectric.buildActivity(MineMoreActivity::class.java).setup().get()
        row(settings.findViewById(R.id.rv_menu), "更换绑定手机号").performClick()
        val change = opened(ChangeBindPhoneActivity::class.java, shadowOf(settings).nextStartedActivity)
        val number = change.findViewById<TextView>(R.id.phoneTv)
        assertTrue(number.isShown)
        assertEquals("${phone.take(3)} ${phone.substring(3, 7)} ${phone.drop(7)}", number.text.toString())
        assertFalse(change.findViewById<View>(R.id.phoneEdt).isShown)
    }

    /**
     * An account deleted from 关于我们's log-off page (its agreement box ticked) is refused at the next phone log-in with
     * the deleted-account dialog, which tells why.
     */
    @Test
    fun aDeletedAccountsLogInIsRefusedWithItsReason() {
        val phone = newPhone()
        logIn(phone)
        val logOff = Robolectric.buildActivity(UserLogOffProtocolActivity::class.java).setup().get()
        logOff.findViewById<View>(R.id.cb_agree).tapLikeAFinger()
        logOff.findViewById<View>(R.id.btn_log_off).tapLikeAFinger()
        settle()
        assertTrue(logOff.isFinishing)

        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.phoneEdt).setText(phone)
        login.findViewById<EditText>(R.id.phoneVerificationEdt).setText("246810")
        login.findViewById<View>(R.id.sureBtn).tapLikeAFinger()
        settle()
        val tips = ShadowDialog.getLatestDialog()
        assertTrue(tips.isShowing && !login.isFinishing)
        assertEquals("账号已注销", tips.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals("该账号已注销，无法再登录", tips.findViewById<TextView>(R.id.protocol_desc_tv).text.toString())
        // the title, the words and 同意 lie one under the other inside the dialog's window, and a finger on 同意 closes it
        val decor = tips.window!!.decorView
        var above = 0
        for (id in listOf(R.id.title_tv, R.id.protocol_desc_tv, R.id.agree_btn)) {
            val v = tips.findViewById<View>(id)
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            assertTrue("${v.resources.getResourceEntryName(id)} at ${at.toList()} ${v.width}x${v.height} in ${decor.width}x${decor.height}",
                v.isShown && v.height > 0 && at[0] >= 0 && at[1] >= above && at[0] + v.width <= decor.width && at[1] + v.height <= decor.height)
            above = at[1] + v.height
        }
        tips.findViewById<View>(R.id.agree_btn).tapLikeAFinger()
        settle()
        assertFalse(tips.isShowing)
    }

    /** A university student picks the school and major from the operator's list and finishes the student info. */
    @Test
    fun aUniversityStudentPicksSchoolAndMajorAndFinishesTheStudentInfo() {
        StoreFixture.config("""{"schools": [{"id": 1, "code": 10001, "name": "北方大学", "city": "北京", "province": "北京",
            "majors": [{"id": 11, "code": 1101, "name": "计算机科学"}, {"id": 12, "code": 1102, "name": "数学"}]},
            {"id": 2, "code": 10002, "name": "南方大学", "majors": []}]}""")
        val phone = newPhone()
        logIn(phone)
        val form = Robolectric.buildActivity(InputStudentInfoActivity::class.java).setup().get()
        settle()
        form.findViewById<View>(R.id.select_level_tv).performClick()
        val grades = ShadowDialog.getLatestDialog()
        row(grades.findViewById(R.id.grade_recy), "大学").performClick()
        grades.findViewById<View>(R.id.ivSure).performClick()
        settle()

        // Choosing the stage opens the school search, the school the major list, the major the class picker.
        val schools = ShadowDialog.getLatestDialog()
        schools.findViewById<EditText>(R.id.etContent).setText("北")
        settle()
        row(schools.findViewById(R.id.school_recy), "北方大学").performClick()
        settle()
        row(ShadowDialog.getLatestDialog().findViewById(R.id.school_recy), "数学").performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivSure).performClick()
        assertEquals("北方大学", form.findViewById<TextView>(R.id.select_school_tv).text.toString())
        form.findViewById<View>(R.id.confirm_btn).performClick()
        settle()

        assertTrue(form.isFinishing)
        val kept = runBlocking { api.createOrUpdateUser(LoginBody(loginType = 6, phone = phone)) }.data!!
        assertEquals("北方大学", kept.schoolName)
        assertEquals("数学", kept.specialtyName)
        assertEquals(3, kept.stage)
    }

    /**
     * The start's finger: the form's views lie over each other, so it taps the point of a view that none above covers;
     * the click the tap posts then runs.
     */
    private fun View.tap() {
        start.StartRun.tap(this, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * With the VIP offer's page configured (base config vipUrl), a new phone user's student info, tapped by a finger,
     * opens the main page with the offer over it, as the backend's entry answers.
     */
    @Test
    fun aNewUsersStudentInfoOpensTheMainPageWithTheVipOffer() {
        StoreFixture.config("""{"base": {"vipUrl": "https://vip.example/?p=[PRIVILEGECODE]&m=[MODE]"}}""")
        try {
            logIn(newPhone())
            val formCtl = Robolectric.buildActivity(InputStudentInfoActivity::class.java)
            // the base config, which the splash loads before
            GetConfigHelper(formCtl.get()).getSysConfig()
            settle()
            val form = formCtl.setup().get()
            settle()
            form.findViewById<View>(R.id.select_level_tv).tap()
            val grades = ShadowDialog.getLatestDialog()
            row(grades.findViewById(R.id.grade_recy), "上班").tap()
            grades.findViewById<View>(R.id.ivSure).tap()
            form.findViewById<View>(R.id.confirm_btn).tap()
            settle()
            val opened = List(2) { shadowOf(form).nextStartedActivity?.component?.className }
            assertEquals(setOf(MainActivity::class.java.name, WebActivity::class.java.name), opened.toSet())
        } finally {
            StoreFixture.config("""{"base": {}}""")
        }
    }
}
