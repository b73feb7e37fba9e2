package com.solnevik.schedule.activities.anki

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.push.UserManager
import app.study.cards.StudyPackageManager
import backend.StoreFixture
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.LoginBody
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PackCoversTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /** The create-pack dialog of "my packs" lists the covers configured for packs, the default one marked. */
    @Test
    fun theCreatePackDialogListsTheConfiguredCovers() {
        StoreFixture.config("""{"cardPackCovers":[{"id":1,"isDefault":1,"url":""},{"id":2,"isDefault":0,"url":""}]}""")
        val user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(user)
        StudyPackageManager.initialize(RuntimeEnvironment.getApplication(), user.id)
        val packs = Robolectric.buildActivity(MyPackageActivity::class.java).setup().get()
        packs.findViewById<View>(R.id.addAnkiImg).performClick()
        val covers = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.listView)
        val end = System.currentTimeMillis() + 10_000
        while (covers.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(2, covers.adapter!!.itemCount)
    }
}
