/*
 * Room DAO for feeds_cache. It reads all cached feeds with the highest id first and inserts lists,
 * replacing rows whose keys clash. It also clears the table and returns the number of deleted
 * rows.
 */
package app.schedule.feed.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp

@Dao
interface FeedsCacheDao {
    @Query("SELECT * FROM feeds_cache ORDER BY id desc")
    fun getAll(): List<FeedsDetailResp>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(feeds: List<FeedsDetailResp>)

    @Query("DELETE FROM feeds_cache")
    fun deleteAll(): Int
}
