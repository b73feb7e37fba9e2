package com.solnevik.schedule.activities.anki

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.net.common.ApiManager
import app.push.UserManager
import app.study.cards.StudyPackageManager
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.widgets.anki.AnkiEditorWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class StudyCardCreateTest {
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

    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    /** Builds the screen [intent] starts, after checking that it starts that screen. */
    private fun <T : Activity> opened(cls: Class<T>, intent: Intent?): T {
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * A card written in CreateOrEditCardActivity (opened by a package's "new card" button) is saved to
     * the package, shows as a row of PackageDetailActivity when the user comes back, and the row opens
     * CardPreviewActivity on that card's front and back. The editor's 保存 stands beside its square (text measured as drawn).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCreatedCardShowsInThePackageAndItsPreview() {
        val user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(user)
        // The study-card page opens the user's card database and the package is made in its dialog.
        StudyPackageManager.initialize(RuntimeEnvironment.getApplication(), user.id)
        runBlocking(Dispatchers.IO) { StudyPackageManager.createPackage(false, "生物", null, null, "pkg-bio", user.id) }

        val detailCtl = Robolectric.buildActivity(PackageDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity::class.java).putExtra("packageId", "pkg-bio")
        ).setup()
        val detail = detailCtl.get()
        val rows = detail.findViewById<RecyclerView>(R.id.listView)
        settle { rows.adapter!!.itemCount == 1 }

        detail.findViewById<View>(R.id.createCardTv).performClick()
        val edit = opened(CreateOrEditCardActivity::class.java, shadowOf(detail).nextStartedActivity)
        assertEquals("生物", edit.findViewById<TextView>(R.id.packageNameTv).text.toString())
        val (sure, word) = listOf(R.id.sureImage, R.id.sureImageWord).map { edit.findViewById<View>(it) }
        assertTrue("保存 at ${word.left},${word.top}, its square ends at ${sure.right},${sure.top}", word.top < sure.bottom && word.left - sure.right in 0..sure.width)
        edit.findViewById<AnkiEditorWebView>(R.id.richEditor).html = "Mitochondria"
        edit.findViewById<AnkiEditorWebView>(R.id.backEditorView).html = "The cell's power plant"
        edit.findViewById<View>(R.id.sureImage).performClick()
        settle { edit.isFinishing }
        assertTrue(edit.isFinishing)

        detailCtl.pause().stop().restart().start().resume()
        settle { rows.adapter!!.itemCount == 2 }
        rows.scrollToPosition(1); rows.measure(exactly(1080), exactly(1920)); rows.layout(0, 0, 1080, 1920)
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Mitochondria", row.findViewById<TextView>(R.id.tvCardFront).text.toString())

        row.performClick()
        val preview = opened(CardPreviewActivity::class.java, shadowOf(detail).nextStartedActivity)
        assertEquals("1/1", preview.findViewById<TextView>(R.id.titleTv).text.toString())
        val pager = preview.findViewById<ViewPager2>(R.id.listView)
        pager.measure(exactly(1080), exactly(1920)); pager.layout(0, 0, 1080, 1920)
        assertEquals("The cell's power plant", pager.findViewById<AnkiEditorWebView>(R.id.backEditorView).html)
    }
}
