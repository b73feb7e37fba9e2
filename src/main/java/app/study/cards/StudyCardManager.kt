/*
 * Answers card counts and paged card lists for a user through a DAO that is looked up from
 * DatabaseHolder on every access. If the database is missing, callers get zero or an empty list
 * rather than an error. The count methods treat user id 0 as having no cards. The search methods
 * wrap the text in % wildcards for a LIKE-style match, and paging turns a 1-based page index into
 * an offset.
 */
package app.study.cards

import app.study.dao.DatabaseHolder
import app.study.dao.StudyCardDao
import com.dravevik.studypackage.database.entity.CardInfoData

class StudyCardManager {

    private val studyDao: StudyCardDao?
        get() = DatabaseHolder.instance.ankiDatabase?.cardInfoDao()

    suspend fun getPackageCardNumber(userId: Int, packageUuid: String): Long {
        if (userId == 0) {
            return 0L
        }
        val dao = studyDao ?: return 0L
        // A null count from the DAO is reported as 0.
        return dao.countCards(userId, packageUuid) ?: 0L
    }

    suspend fun getAllPackageSearchedCardNumber(
        userId: Int,
        searchText: String
    ): Long {
        if (userId == 0) {
            return 0L
        }
        val dao = studyDao ?: return 0L
        val like = "%$searchText%"
        return dao.countSearch(userId, like) ?: 0L
    }

    suspend fun getPackageSearchedCardNumber(
        userId: Int,
        packageUuid: String,
        searchText: String
    ): Long {
        if (userId == 0) {
            return 0L
        }
        val dao = studyDao ?: return 0L
        val like = "%$searchText%"
        return dao.countSearchResults(userId, packageUuid, like) ?: 0L
    }

    suspend fun searchAllPackageCardsByPage(
        userId: Int,
        packageUuid: String,
        pageIndex: Int,
        pageSize: Int
    ): List<CardInfoData> {
        // Pages are 1-based: pageIndex 3 with pageSize 20 gives offset 40, which skips the first
        // two pages.
        val offset = pageSize * (pageIndex - 1)
        return studyDao?.getCardPage(userId, packageUuid, pageSize, offset)?.filterNotNull() ?: ArrayList()
    }

    suspend fun searchAllCardByPage(
        userId: Int,
        text: String,
        pageIndex: Int,
        pageSize: Int
    ): List<CardInfoData> {
        // Unlike the count methods, empty search text returns no cards instead of matching every
        // card, and user id 0 is not rejected here.
        if (text.isEmpty()) {
            return ArrayList()
        }
        val like = "%$text%"
        val offset = pageSize * (pageIndex - 1)
        return studyDao?.searchAllCards(userId, like, pageSize, offset)?.filterNotNull() ?: ArrayList()
    }

    suspend fun searchPackageCardByPage(
        userId: Int,
        text: String,
        packageUuid: String,
        pageIndex: Int,
        pageSize: Int
    ): List<CardInfoData> {
        if (text.isEmpty()) {
            return ArrayList()
        }
        val like = "%$text%"
        val offset = pageSize * (pageIndex - 1)
        return studyDao?.searchCardsInPackage(userId, like, packageUuid, pageSize, offset)?.filterNotNull()
            ?: ArrayList()
    }
}
