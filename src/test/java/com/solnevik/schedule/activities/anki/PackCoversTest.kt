/*
 * Sets two pack covers in the local server's config, logs in a visitor and opens that visitor's my
 * packs screen. Its add button opens the create-pack dialog, whose cover list should hold three
 * cells: the own-picture cell followed by the two configured covers. Tapping the first cell should
 * start the picture chooser.
 */
package com.solnevik.schedule.activities.anki

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.push.UserManager
import app.study.cards.StudyPackageManager
import backend.StoreFixture
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.NeedCameraImageChoiceActivity
import com.solnevik.schedule.tap
import com.solnevik.schedule.waitFor
import com.solnevik.schedule.beans.req.LoginBody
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

    /**
     * The create-pack dialog of "my packs" lists, after the cell of one's own picture, the covers configured for packs;
     * that first cell opens the picture chooser.
     */
    @Test
    fun theCreatePackDialogListsTheConfiguredCovers() {
        // The config is written before the screen opens, so the dialog's cover load sees these two
        // entries.
        StoreFixture.config("""{"cardPackCovers":[{"id":1,"isDefault":1,"url":""},{"id":2,"isDefault":0,"url":""}]}""")
        val user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(user)
        StudyPackageManager.initialize(RuntimeEnvironment.getApplication(), user.id)
        val packs = Robolectric.buildActivity(MyPackageActivity::class.java).setup().get()
        packs.findViewById<View>(R.id.addAnkiImg).performClick()
        val covers = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.listView)
        // childCount counts only laid-out rows, and a height above zero on the third shows all
        // three were measured.
        waitFor { covers.childCount == 3 && covers.getChildAt(2).height > 0 }
        assertEquals(3, covers.childCount)
        // Position 0 is the own-picture cell, and the click is taken by its rootLayout rather than
        // the row itself.
        covers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rootLayout).tap()
        assertEquals(NeedCameraImageChoiceActivity::class.java.name, shadowOf(packs).nextStartedActivity.component?.className)
    }
}
