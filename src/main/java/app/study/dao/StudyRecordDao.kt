/*
 * Stores individual study records keyed by user, package and day string, and clears them per
 * package or for every day but today.
 */
package app.study.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravevik.studypackage.database.entity.StudyRecordData

@Dao
interface StudyRecordDao {

    @Query("select count(*) from StudyRecord where packageId=:packageId and userId=:userId and day=:day")
    suspend fun countRecordsForDay(packageId: String, userId: Int,day: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(studyRecordData: StudyRecordData): Long

    @Query("select * from studyRecord where day=:day and packageId=:packageId and userId=:userId")
    suspend fun getRecordsForDay(day: String, packageId: String, userId: Int): List<StudyRecordData>?
    @Query("delete from StudyRecord where packageId=:packageId and userId=:userId")
    suspend fun deleteByPackage(packageId: String,userId: Int): Int

    /**
     * Day strings are compared only for equality, so every row of the user whose day differs from
     * today is removed, future days included.
     */
    @Query("delete from studyRecord WHERE userId=:userId and day!=:today")
    suspend fun deleteOldRecords(today: String, userId: Int)


}
