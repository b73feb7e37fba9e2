package com.solnevik.schedule.activities.anki

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.push.UserManager
import app.study.cards.StudyPackageManager
import com.dravevik.studypackage.database.entity.CardInfoData
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.tap
import com.solnevik.schedule.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** The card preview (CardPreviewActivity) opened from a pack's all-cards list: its paging and its deletion. */
@RunWith(RobolectricTestRunner::class)
class CardPreviewTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** The screens close (and leave the event bus) after each test. */
    @After
    fun close() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** A pack of [count] cards, its all-cards list (80 cards a page) loaded, and the preview opened on its row [row]. */
    private fun previewFromAllCards(count: Int, row: Int): Triple<CardGroupAllCardsActivity, RecyclerView, CardPreviewActivity> {
        val user = runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!
        UserManager.instance.saveUser(user)
        val app = RuntimeEnvironment.getApplication()
        StudyPackageManager.initialize(app, user.id)
        val pkg = "pkg-words-${user.id}"
        runBlocking(Dispatchers.IO) {
            StudyPackageManager.createPackage(false, "Words", null, null, pkg, user.id)
            for (i in 0 until count) {
                StudyPackageManager.addOrReplaceCard(CardInfoData(cardId = "$pkg-$i", packageUuid = pkg,
                    userId = user.id, frontContent = "Word $i", frontContentNoHtml = "Word $i", sort = i))
            }
        }
        val list = Robolectric.buildActivity(CardGroupAllCardsActivity::class.java,
            Intent(app, CardGroupAllCardsActivity::class.java).putExtra("packageId", pkg)).also { opened += it }.setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.listView)
        waitFor { rows.adapter!!.itemCount == minOf(count, 80) }
        rows.scrollToPosition(row)
        waitFor { rows.findViewHolderForAdapterPosition(row)?.itemView?.isShown == true }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.tap()
        val preview = Robolectric.buildActivity(CardPreviewActivity::class.java, shadowOf(list).nextStartedActivity)
            .also { opened += it }.setup().get()
        return Triple(list, rows, preview)
    }

    /** Opened on the list's 80th card, the last loaded, the preview loads the next page: the list grows with it. */
    @Test
    fun thePreviewGoesOnPastTheLoadedPage() {
        val (_, rows, preview) = previewFromAllCards(85, 79)
        val title = preview.findViewById<TextView>(R.id.titleTv)
        waitFor { title.text.toString() == "80/85" }
        assertEquals("80/85", title.text.toString())
        assertEquals(85, rows.adapter!!.itemCount)
    }

    /** A card deleted from the preview's more menu leaves the all-cards list and its count. */
    @Test
    fun aCardDeletedInThePreviewLeavesTheList() {
        val (list, rows, preview) = previewFromAllCards(2, 0)
        preview.findViewById<View>(R.id.moreOptionImg).tap()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<View>(R.id.deletePackageView).tap()
        waitFor { preview.isFinishing }
        assertEquals(1, rows.adapter!!.itemCount)
        val title = list.findViewById<TextView>(R.id.right_option_tv)
        assertEquals("共1张", title.text.toString())
    }
}
