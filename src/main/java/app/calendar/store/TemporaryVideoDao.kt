/*
 * Room DAO over temporary_video_tb: insert replaces any row with a conflicting key, rows are
 * removed by fileHex or all at once, deleteAll returns the removed count, and reads are filtered
 * by userId.
 */
package app.calendar.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solnevik.schedule.beans.database.TemporaryVideoEntity

/**
 * 临时视频dao
 */
@Dao
interface TemporaryVideoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: TemporaryVideoEntity)

    @Query("delete from temporary_video_tb where fileHex=:fileHex")
    fun deleteByFileHex(fileHex: String)

    @Query("DELETE FROM temporary_video_tb")
    fun deleteAll(): Int

    @Query("select * from temporary_video_tb where userId=:userId")
    fun getTemporaryVideos(userId: Int): MutableList<TemporaryVideoEntity>

}
