/*
 * Logs a new user in through the local server and gives that user's card store one pack holding
 * one card. It then opens the pack page, waits for its start button, taps it and builds the study
 * screen from the intent the page started. The test checks that the grading button 一般 is hidden
 * while the card shows its question and is shown once a tap turns the card to its answer.
 */
package com.solnevik.schedule.activities.anki

import android.content.Intent
import android.view.View
import android.widget.TextView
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Studying a pack's cards (StudyCardActivity), opened by the pack page's 开始学习. */
@RunWith(RobolectricTestRunner::class)
class CardStudyTest {
    companion object {
        /**
         * Runs once for the class, so every test here talks to the same server, whose address is
         * set before any request is made.
         */
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    /** A card shows its question without the grading buttons; a finger on the card turns it to the answer, which shows them. */
    @Test
    fun theGradingButtonsShowWithTheAnswer() {
        val user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(user)
        // The store is opened for this user's id before the pack and card are written, so both
        // land in this user's data.
        StudyPackageManager.initialize(RuntimeEnvironment.getApplication(), user.id)
        runBlocking(Dispatchers.IO) {
            StudyPackageManager.createPackage(false, "生物", null, null, "pkg-study", user.id)
            StudyPackageManager.saveCard(CardInfoData(frontContent = "Mitochondria", backContent = "The cell's power plant",
                packageUuid = "pkg-study", userId = user.id, cardId = "card-study"), false, false)
        }
        val detail = Robolectric.buildActivity(PackageDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity::class.java).putExtra("packageId", "pkg-study")
        ).setup().visible().get()
        // The start label is filled in only after the page has loaded the pack, so the tap waits
        // for it.
        waitFor { detail.findViewById<TextView>(R.id.startTv)?.text?.toString() == "开始学习" }
        detail.findViewById<View>(R.id.startTv).tap()

        // Robolectric records the started intent without launching it; building StudyCardActivity
        // from it passes on the page's extras.
        val started = shadowOf(detail).nextStartedActivity
        val study = Robolectric.buildActivity(StudyCardActivity::class.java, started).setup().visible().get()
        // The card is tapped only after it has been laid out with a width.
        waitFor { (study.findViewById<View>(R.id.rootLayout)?.width ?: 0) > 0 }
        val card = study.findViewById<View>(R.id.rootLayout)
        val grade = study.findViewById<View>(R.id.normalTv)
        assertFalse("一般 shows beside the question", grade.isShown)

        card.tap()
        // The answer editor being shown marks that the card has turned.
        waitFor { study.findViewById<View>(R.id.backEditorView).isShown }
        assertTrue("一般 is hidden beside the answer", grade.isShown)
    }
}
