/*
 * Room DAO caching TopicsResp rows in topic_cache: insertTopics replaces conflicting rows,
 * getAllTopics reads the whole table, and deleteAllTopics empties it and returns the count.
 */
package app.calendar.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solnevik.schedule.beans.resp.feeds.TopicsResp

@Dao
interface TopicCacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTopics(feeds: MutableList<TopicsResp>)

    @Query("SELECT * FROM topic_cache")
    fun getAllTopics(): MutableList<TopicsResp>

    @Query("DELETE FROM topic_cache")
    fun deleteAllTopics(): Int

}
