package com.solnevik.schedule.activities.anki

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.anki.model.AnkiPackageData
import app.net.common.ApiManager
import app.push.UserManager
import app.room.popup.cardlimit.PackageNoLimitDialog
import app.study.cards.StudyPackageManager
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.studypackage.database.entity.CardInfoData
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.LoginBody
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The study-card pack home (AnkiMainActivity) and my packs (MyPackageActivity) of a user who hasn't studied today. */
@RunWith(RobolectricTestRunner::class)
class PackHomeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /** Runs the main looper until done, moving the clock on by step ms a turn. */
    private fun settle(step: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun names(list: RecyclerView) = (list.adapter as MultiTypeAdapter).items.map { (it as AnkiPackageData).packageName }

    @Before
    fun newVisitor() {
        UserManager.instance.saveUser(runBlocking {
            ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
    }

    /**
     * In my packs, a pack named in the add dialog shows once the dialog closes; with nothing studied today, the
     * pack home still loads its list (the counts and the empty row: the new pack is not being studied yet).
     */
    @Test
    fun aMadePackShowsInMyPacksAndThePackHomeLoads() {
        // (as the pack home, the way in to my packs, opens the user's database)
        StudyPackageManager.initialize(RuntimeEnvironment.getApplication(), UserManager.instance.getUser()!!.id)
        val mine = Robolectric.buildActivity(MyPackageActivity::class.java).setup().get()
        mine.findViewById<View>(R.id.addAnkiImg).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.nameEdt).setText("Biology")
        dialog.findViewById<View>(R.id.confirmImage).performClick()
        val myList = mine.findViewById<RecyclerView>(R.id.listView)
        settle { myList.adapter?.itemCount == 1 }
        assertEquals(listOf("Biology"), names(myList))
        assertEquals(listOf("Biology"), runBlocking(Dispatchers.IO) { StudyPackageManager.getAllPackage() }.map { it.packageName })

        // The list's top row takes its colour from a hidden string (AnkiMainTopBinder:36), which throws when the
        // row is bound: no frames run while the pack home shows (nor does the clock move on).
        ShadowChoreographer.setPaused(true)
        try {
            val home = Robolectric.buildActivity(AnkiMainActivity::class.java).setup().get()
            val homeList = home.findViewById<RecyclerView>(R.id.listView)
            // the pack made above may reload the list once more (CreatePackageEvent): its last load is the one shown
            settle(0) { shadowOf(Looper.getMainLooper()).idle(); homeList.adapter?.itemCount == 2 }
            settle(0) { homeList.adapter?.itemCount == 2 }
            assertEquals(listOf(null, null), names(homeList))
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    /**
     * A pack being studied with a new card due today shows today's count and 开始学习 on its pack home row (bound by hand:
     * the list's top row throws when bound, so no frames run).
     */
    @Test
    fun aStudiedPacksRowShowsTodaysCountAndItsStart() {
        val user = UserManager.instance.getUser()!!
        StudyPackageManager.initialize(RuntimeEnvironment.getApplication(), user.id)
        runBlocking(Dispatchers.IO) {
            StudyPackageManager.createPackage(false, "Biology", null, null, "pkg-today", user.id)
            StudyPackageManager.saveCard(CardInfoData(frontContent = "Cell", packageUuid = "pkg-today", userId = user.id, cardId = "c1"), false, false)
            // as the study screen does when the pack's study starts
            StudyPackageManager.checkNeedCreateStudyInfo(StudyPackageManager.getPackageInfo("pkg-today"))
        }
        ShadowChoreographer.setPaused(true)
        try {
            val homeList = Robolectric.buildActivity(AnkiMainActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.listView)
            // the row is bound as soon as the list holds the pack (a later reload empties the list for a while)
            var row: View? = null
            settle(0) {
                val adapter = homeList.adapter as? MultiTypeAdapter
                if (adapter != null && names(homeList) == listOf(null, "Biology")) {
                    row = adapter.createViewHolder(homeList, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }.itemView
                }
                row != null
            }
            val count = row!!.findViewById<TextView>(R.id.todayNewCardTv)
            assertEquals(listOf(View.VISIBLE, "1"), listOf(count.visibility, count.text.toString()))
            assertEquals(View.VISIBLE, row!!.findViewById<View>(R.id.startStudyTv).visibility)
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    /** A user without VIP makes three packs of their own; the fourth is refused with the no-more-packs dialog. */
    @Test
    fun aFourthPackNeedsVip() {
        val user = UserManager.instance.getUser()!!
        StudyPackageManager.initialize(RuntimeEnvironment.getApplication(), user.id)
        for (name in listOf("A", "B", "C")) {
            runBlocking(Dispatchers.IO) { StudyPackageManager.createPackage(false, name, null, null, "pkg-$name", user.id) }
        }
        val mine = Robolectric.buildActivity(MyPackageActivity::class.java).setup().get()
        mine.findViewById<View>(R.id.addAnkiImg).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.nameEdt).setText("D")
        dialog.findViewById<View>(R.id.confirmImage).performClick()
        settle { ShadowDialog.getLatestDialog() is PackageNoLimitDialog }
        assertTrue(ShadowDialog.getLatestDialog() is PackageNoLimitDialog)
        assertEquals("添加卡包无上限", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.vipPowerTv).text.toString())
        assertEquals(listOf("A", "B", "C"), runBlocking(Dispatchers.IO) { StudyPackageManager.getAllPackage() }.map { it.packageName }.sorted())
    }

    /** In my packs, a pack's delete square asks 确认删除卡包？ over its warning; 确认 deletes the pack. */
    @Test
    fun aPacksDeleteAsksUnderItsTitle() {
        val user = UserManager.instance.getUser()!!
        StudyPackageManager.initialize(RuntimeEnvironment.getApplication(), user.id)
        runBlocking(Dispatchers.IO) { StudyPackageManager.createPackage(false, "A", null, null, "pkg-A", user.id) }
        val mine = Robolectric.buildActivity(MyPackageActivity::class.java).setup().get()
        val myList = mine.findViewById<RecyclerView>(R.id.listView)
        settle { myList.childCount == 1 }
        myList.getChildAt(0).findViewById<View>(R.id.pauseImage).performClick()
        val ask = ShadowDialog.getLatestDialog()
        val title = ask.findViewById<TextView>(R.id.tvTitleFlag)
        assertTrue(title.isShown)
        assertEquals("确认删除卡包？", title.text.toString())
        ask.findViewById<View>(com.gd.glrecord.R.id.btnSure).performClick()
        settle { myList.adapter?.itemCount == 0 }
        assertEquals(emptyList<String>(), runBlocking(Dispatchers.IO) { StudyPackageManager.getAllPackage() }.map { it.packageName })
    }

    /** Back in my packs from another screen, the list scrolls while its packs load again. */
    @Test
    fun myPacksScrollWhileTheyReload() {
        val user = UserManager.instance.getUser()!!
        StudyPackageManager.initialize(RuntimeEnvironment.getApplication(), user.id)
        runBlocking(Dispatchers.IO) { repeat(15) { StudyPackageManager.createPackage(true, "P$it", null, null, "pkg-$it", user.id) } }
        val mine = Robolectric.buildActivity(MyPackageActivity::class.java).setup()
        val myList = mine.get().findViewById<RecyclerView>(R.id.listView)
        settle { myList.adapter?.itemCount == 15 && myList.childCount > 0 }
        mine.pause().stop().restart()
        myList.scrollBy(0, 5000)
        settle { myList.adapter?.itemCount == 15 }
        assertEquals(15, myList.adapter?.itemCount)
    }
}
