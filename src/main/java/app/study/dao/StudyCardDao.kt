/*
 * Queries and changes rows of the studyCard table for one user, mostly within one package selected
 * by packageUuid. Cards with currentStudyState 0 are fetched as new cards, and states 1, 2 and 3
 * as cards in learning, ordered by nextReviewTime. resetCard and resetPackageCards put cards back
 * to state 0 by clearing their study fields. Search methods match frontContentNoHtml or
 * backContentNoHtml with SQL LIKE and page through the results with limit and offset.
 */
package app.study.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravevik.studypackage.database.entity.CardInfoData

@Dao
interface StudyCardDao{


    /**
     * Reads every row of every user and package at once.
     */
    @Query(value = "select * from studyCard")
    suspend fun getAllCards(): List<CardInfoData>?

    @Query(value = "select * from studyCard where packageUuid=:packageId and cardId=:cardId and userId=:userId")
    suspend fun getCard(packageId: String,cardId:String,userId: Int): CardInfoData?



    @Query(value = "select * from studyCard where (currentStudyState='1' or currentStudyState='2' or currentStudyState='3') and packageUuid=:packageId and userId=:userId  order by nextReviewTime asc limit :number")
    suspend fun getLearningCards(
        packageId: String,
        number: Int,userId: Int
    ): List<CardInfoData>

    /**
     * Like getLearningCards, but returns only cards whose nextReviewTime is at or before
     * todayLastTime, earliest first and at most number of them.
     */
    @Query(value = "select * from studyCard where (currentStudyState='1' or currentStudyState='2' or currentStudyState='3') and packageUuid=:packageId and userId=:userId and nextReviewTime<=:todayLastTime order by nextReviewTime asc limit :number")
    suspend fun getDueLearningCards(
        packageId: String,
        number: Int,userId: Int,todayLastTime:Long
    ): List<CardInfoData>

    /**
     * searchText is used as the LIKE pattern itself, so the caller supplies the wildcards; for
     * example, a term wrapped in % signs matches it anywhere in either field.
     */
    @Query(value = "select Count(1) from studyCard where userId=:userId and  (frontContentNoHtml like :searchText or backContentNoHtml like :searchText)")
    suspend fun countSearch(userId: Int,searchText:String): Long

    @Query("select Count(1) from studyCard where userId=:userId and packageUuid =:packageUuid and (frontContentNoHtml like :searchText or backContentNoHtml like :searchText)")
    suspend fun countSearchResults(userId: Int, packageUuid: String, searchText: String): Long

    @Query("select count(*) from studyCard where isCustom='1' and userId=:userId")
    suspend fun countCustomCards(userId: Int): Int

    @Query(value = "select COUNT(1) from studyCard where userId=:userId and  packageUuid =:packageUuid")
    suspend fun countCards(userId: Int,packageUuid: String): Long

    /**
     * Counts all cards in states 1 to 3, whatever their nextReviewTime.
     */
    @Query(value = "select COUNT(*) from studyCard where (currentStudyState='1' or currentStudyState='2' or currentStudyState='3') and userId=:userId and packageUuid=:packageId")
    suspend fun countLearningCards(
        packageId: String,userId: Int
    ): Int

    /**
     * MAX over no rows yields NULL, so an empty package gives null rather than 0.
     */
    @Query("select MAX(sort) from studyCard where packageUuid=:packageUuid and userId=:userId")
    suspend fun getMaxSort(packageUuid: String,userId: Int): Int?



    @Query("update studyCard set updateTime=:updateTime, reviewNumber=NULL,currentStudyState='0',lastOptionClickTime=NULL,studyNumber=NULL,nextReviewTime=NULL,normalBtnViewTime=NULL,simpleBtnViewTime=NULL where cardId=:cardId and userId=:userId")
    suspend fun resetCard(cardId: String?,userId: Int,updateTime:Long):Int

    /**
     * Returns the highest sort first: with sort values 1, 2 and 3 and number 2, the cards with
     * sort 3 and 2 come back.
     */
    @Query("select * from studyCard where currentStudyState='0' and packageUuid=:packageId and userId=:userId order by sort desc limit :number")
    suspend fun getNewCards(
        packageId: String,
        number: Int,userId: Int
    ): List<CardInfoData>

    /**
     * REPLACE overwrites a card with a conflicting key; IGNORE in insertCardIgnore keeps the
     * stored row and returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCard(cardInfoCache: CardInfoData): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCardIgnore(cardInfoCache: CardInfoData): Long

    /**
     * Applies the same field reset as resetCard to every card of the package in one statement, and
     * returns how many cards changed.
     */
    @Query("update studyCard set updateTime=:updateTime, reviewNumber=NULL,currentStudyState='0',lastOptionClickTime=NULL,studyNumber=NULL,nextReviewTime=NULL,normalBtnViewTime=NULL,simpleBtnViewTime=NULL where packageUuid=:packageId and userId=:userId")
    suspend fun resetPackageCards(packageId: String?,userId: Int,updateTime:Long): Int

    @Query("delete from studyCard where cardId=:cardId and userId=:userId ")
    suspend fun deleteCard(cardId: String?,userId: Int): Int
    @Query("delete from studyCard where packageUuid=:packageId and userId=:userId")
    suspend fun deleteByPackage(packageId: String,userId: Int):Int

    /**
     * Rows are ordered by sort descending. With pageSize 20 and offsetIndex 40, the query skips 40
     * rows and returns rows 41 to 60.
     */
    @Query("select * from studyCard where userId=:userId and packageUuid =:packageUuid ORDER BY sort DESC limit :pageSize offset :offsetIndex")
    suspend fun getCardPage(
        userId: Int,
        packageUuid: String,
        pageSize: Int,
        offsetIndex: Int
    ): List<CardInfoData?>?

    @Query("select * from studyCard where userId=:userId and packageUuid =:packageUuid and (frontContentNoHtml like :searchText or backContentNoHtml like :searchText) limit :pageSize offset :offsetIndex")
    suspend fun searchCardsInPackage(
        userId: Int,
        searchText: String,
        packageUuid: String,
        pageSize: Int,
        offsetIndex: Int
    ): List<CardInfoData?>?

    @Query("select * from studyCard where userId=:userId and (frontContentNoHtml like :searchText or backContentNoHtml like :searchText )limit :pageSize offset :offsetIndex")
    suspend fun searchAllCards(
        userId: Int,
        searchText: String,
        pageSize: Int,
        offsetIndex: Int
    ): List<CardInfoData?>?

    @Query("select cardId  from studyCard where (currentStudyState='1' or currentStudyState='2' or currentStudyState='3') and userId=:userId and packageUuid=:packageId and nextReviewTime < :todayLastTime order by createTime desc limit :limit")
    suspend fun getDueCardIds(packageId: String, todayLastTime: Long,limit: Int, userId: Int): List<CardInfoData>

    /**
     * Only cardId is selected, so the other fields of each returned object are not filled from the
     * row; the query gives no ordering.
     */
    @Query(value = "select cardId  from studyCard where packageUuid=:uuid and currentStudyState='0' and userId=:userId limit :limit")
    suspend fun getNewCardIds(uuid: String?,userId: Int,limit: Int): List<CardInfoData>


    /**
     * limit 1 caps the list at one element, so an empty list means every card of the package is at
     * completeState.
     */
    @Query("select cardId from studyCard where currentStudyState!=:completeState and userId=:userId and packageUuid=:packageId limit 1")
    suspend fun getUnfinishedCardIds(packageId: String, userId: Int,completeState: Int): List<CardInfoData>

    @Query("select updateTime from studyCard where packageUuid=:packageId and cardId=:cardId and userId=:userId")
    suspend fun getUpdateTime(packageId: String,cardId:String,userId:Int): Long

}
