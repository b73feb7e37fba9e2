/*
 * Room DAO over local_video_tb, whose rows are addressed by fileHex and read per userId. A row
 * stays at state 0 until updateFileHex swaps its old hex for a new one and sets state 1;
 * deleteUnfinished removes every row still at 0.
 */
package app.calendar.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solnevik.schedule.beans.database.VideoLocalEntity

/**
 * 视频dao
 */
@Dao
interface LocalVideoDao {

    @Query("update local_video_tb set fileHex=:hex,state=1 where fileHex=:oldHex")
    fun updateFileHex(hex: String, oldHex: String)

    @Query("delete from local_video_tb where fileHex=:fileHex")
    fun deleteByFileHex(fileHex: String)

    @Query("delete from local_video_tb where state=0")
    fun deleteUnfinished()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: VideoLocalEntity)

    @Query("select * from local_video_tb where userId=:userId")
    fun getLocalVideos(userId: Int): MutableList<VideoLocalEntity>

}
