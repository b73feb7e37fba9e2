/*
 * Checks which cards StudyPackageManager picks for a study session, using four cards of one
 * package for user 7. Two are new cards with no due time, one is a review card due a minute ago
 * and one is due in three days. After initialising the manager with the Robolectric application
 * and storing the cards, the test calls getStudyCard with different new-card limits, settings and
 * final flags, then again after a deletion, and asserts the order of card ids each time.
 */
package app.study.cards

import com.dravevik.studypackage.database.entity.CardInfoData
import com.dravevik.studypackage.database.entity.StudyPackageSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StudyPackageManagerStudyCardTest {

    /**
     * Builds a card of package pkg for user 7, the same user passed to initialize. State 0 is used
     * for the new cards and 1 or 2 for the review cards.
     */
    private fun card(id: String, state: Int, due: Long?, sort: Int) = CardInfoData(
        cardId = id, packageUuid = "pkg", userId = 7, currentStudyState = state, nextReviewTime = due, sort = sort
    )

    @Test
    fun studySessionTakesNewAndDueCardsInTheOrderTheSettingsAskAndDropsDeletedOnes() = runBlocking {
        // Called before any card is stored or read.
        StudyPackageManager.initialize(RuntimeEnvironment.getApplication(), 7)
        val now = System.currentTimeMillis()
        listOf(
            card("new1", 0, null, 1), card("new2", 0, null, 2),
            card("due", 1, now - 60_000, 0), card("later", 2, now + 3 * 86_400_000L, 0)
        ).forEach { StudyPackageManager.addOrReplaceCard(it) }

        // new cards first (highest sort first), then only the review card due today
        val newFirst = StudyPackageManager.getStudyCard("pkg", 10, 10, StudyPackageSettings(studySort = 1), true)
        // new2 precedes new1 because its sort of 2 is higher. later is left out because it is due
        // in three days.
        assertEquals(listOf("new2", "new1", "due"), newFirst.map { it.cardId })

        // "learn more" takes reviews regardless of due time; any other studySort puts them first;
        // the new-card count caps the new cards
        val reviewsFirst = StudyPackageManager.getStudyCard("pkg", 1, 10, StudyPackageSettings(studySort = 2), false)
        // With a new-card limit of 1 only new2, the higher sort, is taken, and it comes after both
        // review cards.
        assertEquals(listOf("due", "later", "new2"), reviewsFirst.map { it.cardId })

        // Identifies the card by cardId and packageUuid; the other fields keep the CardInfoData
        // defaults.
        StudyPackageManager.deleteCardFromPackage(CardInfoData(cardId = "due", packageUuid = "pkg"))
        // A new-card limit of 0 and null settings leave only reviews. With the same final argument
        // as the call above that took later regardless of due time, later is the one left after
        // due is removed.
        val afterDelete = StudyPackageManager.getStudyCard("pkg", 0, 10, null, false)
        assertEquals(listOf("later"), afterDelete.map { it.cardId })
    }
}
