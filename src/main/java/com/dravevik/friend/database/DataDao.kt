/*
 * Room data-access interface over the MyFriends table, whose rows map to FriendResp. Queries treat
 * state '1' or '2' as friends and '2' or '3' as blacklisted, so a state '2' row counts in both
 * groups. Both inserts replace rows on conflict, so re-sending a list overwrites stored entries.
 * The non-suspend methods block the calling thread; the builder in FriendDataBaseHelper allows
 * this on the main thread.
 */
package com.dravevik.friend.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dravevik.friend.bean.FriendResp

@Dao
interface DataDao {


    /**
     * Matches on userId with no state filter; Room returns the first matching row, or null when
     * none match.
     */
    @Query("select * from MyFriends where userId = :userId")
    fun queryDataMaster(userId: String): FriendResp?

    @Query("select * from MyFriends where friendUserId = :friendUserId and (state = '1' or state = '2')")
    suspend fun queryRealFriendsForId(friendUserId: String): FriendResp?

    @Query("select * from MyFriends where imId = :friendUserId and (state = '1' or state = '2')")
    fun queryFriendsForImId(friendUserId: String): FriendResp?

    @Query("select * from MyFriends where friendUserId = :friendUserId")
    fun queryFriendsForId(friendUserId: String): FriendResp?


    @Query("SELECT COUNT(*) from MyFriends where imId = :friendImId and (state = '1' or state = '2')")
    fun getFriendCount(friendImId: String): Int?


    @Query("SELECT COUNT(*) from MyFriends where imId = :imId and (state = '2' or state = '3')")
    fun getBlackCount(imId: String): Int?

    @Query("select * from MyFriends where imId = :imId and state = '2'")
    suspend fun queryFriendsAndIsBlack(imId: String): FriendResp?


    @Query("delete  from MyFriends where friendUserId = :friendId and state='3'")
    suspend fun deleteBlack(friendId: String): Int?

    @Query("delete  from MyFriends where friendUserId = :friendId and (state = '1' or state = '2')")
    suspend fun deleteFriend(friendId: String): Int?


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFriends(friends: MutableList<FriendResp>): MutableList<Long>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBlack(friends: MutableList<FriendResp>): MutableList<Long>?


    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateFriend(friend: FriendResp): Int?

    @Delete
    suspend fun deleteFriend(friend: FriendResp): Int?

    @Query("select * from MyFriends where state = '2' or state = '3'")
    fun queryBlack(): MutableList<FriendResp>

    /**
     * Because state '2' is also in queryBlack, a blacklisted friend appears in both lists.
     */
    @Query("select * from MyFriends where state = '1' or state = '2'")
    fun queryFriends(): MutableList<FriendResp>

    /**
     * Removes every row and returns the number of deleted rows, for example 5 for a table of five
     * friends.
     */
    @Query("delete from MyFriends")
    suspend fun clear(): Int?

    @Query("SELECT COUNT(*) FROM MyFriends")
    fun friendCount(): Int
}
