/*
 * Keeps one studyInfoData row per user, package and day string, holding that day's counters. The
 * update methods only change an existing row and return 0 when none matches. A row for the day
 * therefore has to be inserted first, for instance after countRecordsForDay returns 0.
 */
package app.study.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravevik.studypackage.database.entity.StudyInfoData

@Dao
interface StudyInfoDao {
    /**
     * Returns null when no row exists for that day.
     */
    @Query(value = "select * from studyInfoData where day=:todayStr and packageId=:uuid and userId=:userId")
    suspend fun getRecord(todayStr: String, uuid: String?,userId: Int): StudyInfoData?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecord(record: StudyInfoData): Long

    @Query("select learningCount from studyInfoData where userId=:userId and packageId=:packageId and day=:day")
    suspend fun getLearningCount(packageId: String, day: String,userId: Int): Int

    /**
     * Totals learningCount across all of the user's packages for that day; null on a day without rows.
     */
    @Query("select (SUM(learningCount)) as total  from studyInfoData where userId=:userId and day=:day")
    suspend fun sumLearningCount(day: String,userId: Int): Int?

    @Query(value = "select count(*) from studyInfoData where userId=:userId and packageId=:packageId")
    suspend fun countRecords(packageId: String,userId: Int): Int

    /**
     * Adds learnCount to the stored value inside the statement without a prior read; for example,
     * a stored 5 plus 3 gives 8.
     */
    @Query("update studyInfoData set updateTime=:updateTime,learningCount=learningCount+:learnCount where packageId=:packageId and userId=:userId and day=:day")
    suspend fun addLearningCount(packageId: String, userId: Int, learnCount: Int,day:String,updateTime: Long):Int

    /**
     * studyTime grows by learningTime in the same way, in whatever unit the caller passes.
     */
    @Query("update studyInfoData set updateTime=:updateTime, studyTime=studyTime+:learningTime where packageId=:packageId and userId=:userId and day=:day")
    suspend fun addStudyTime(packageId: String, userId: Int,learningTime:Int,day: String,updateTime: Long):Int

    /**
     * Removes the package's rows for every day.
     */
    @Query("delete from studyInfoData where packageId=:packageId and userId=:userId")
    suspend fun deleteByPackage(packageId: String,userId: Int):Int

    @Query("SELECT count(*) FROM studyInfoData where packageId=:packageId and userId=:userId and day=:day")
    suspend fun countRecordsForDay(packageId: String, userId: Int,day: String): Int

    /**
     * Each call adds exactly one; incrementNewCardCount below does the same for cardNumNew.
     */
    @Query("update studyInfoData set updateTime=:updateTime, reviewCardNum=reviewCardNum+1 where packageId=:packageId and userId=:userId and day=:day")
    suspend fun incrementReviewCardCount(packageId: String, userId: Int, day: String, updateTime: Long): Int

    @Query("update studyInfoData set updateTime=:updateTime, cardNumNew=cardNumNew+1 where packageId=:packageId and userId=:userId and day=:day")
    suspend fun incrementNewCardCount(packageId: String, userId: Int, day: String, updateTime: Long): Int

    /**
     * Only dataId and reviewCardNum are selected, so the other fields are not filled from the row.
     */
    @Query("select dataId,reviewCardNum from studyInfoData where userId=:userId and packageId=:packageId and day=:todayStr")
    suspend fun getReviewRecord(packageId: String,userId: Int,todayStr: String): StudyInfoData

    /**
     * Zeroes cardNumNew, reviewCardNum and studyTime but leaves learningCount unchanged.
     */
    @Query("update  studyInfoData set  cardNumNew=0,reviewCardNum=0,studyTime=0,updateTime=:updateTime where packageId=:packageId and userId=:userId and day=:day")
    suspend fun resetRecord(packageId: String, userId: Int,updateTime: Long,day: String): Int


}
