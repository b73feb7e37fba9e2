package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.prefs.AppPrefs
import app.push.UserManager
import com.blankj.utilcode.util.Utils
import com.solnevik.schedule.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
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

    /** The login marks the app as opened and consented; later tests start from a fresh install. */
    @After
    fun reset() {
        ShadowChoreographer.setPaused(false)
        AppPrefs.instance.setHadOpenApp(false)
        AppPrefs.instance.setAgreeProtocol(false)
        AppPrefs.instance.setUserAgreePrivacy(false)
    }

    /** Builds the screen [intent] starts, after checking that it starts that screen. */
    private fun <T : Activity> opened(cls: Class<T>, intent: Intent?): T {
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * LoginActivity shows the login dialog; its phone button (terms ticked) falls back to
     * PhoneLoginActivity when one-tap login is not to be had, and a phone number with its SMS code logs
     * the user in as that phone's account and closes both screens.
     */
    @Test
    fun aPhoneLoginFromTheLoginPageSignsTheUserIn() {
        // The dialog's terms line has hidden span colours (ThirdLoginDialog:108/122) that throw when drawn.
        ShadowChoreographer.setPaused(true)
        // utilcode's own provider binds it to the running app on a device; it finds the top screen.
        Utils.init(RuntimeEnvironment.getApplication())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        dialog.findViewById<View>(R.id.oneKeyLoginImage).performClick()
        settle { shadowOf(login).peekNextStartedActivity() != null }

        val phone = opened(PhoneLoginActivity::class.java, shadowOf(login).nextStartedActivity)
        phone.findViewById<EditText>(R.id.phoneEdt).setText("13800138000")
        phone.findViewById<EditText>(R.id.phoneVerificationEdt).setText("246810")
        phone.findViewById<View>(R.id.sureBtn).performClick()
        settle { phone.isFinishing && login.isFinishing }

        assertTrue(phone.isFinishing)
        assertTrue(login.isFinishing)
        assertEquals("13800138000", UserManager.instance.user?.phone)
        assertEquals(6, UserManager.instance.user?.loginType)
    }
}
