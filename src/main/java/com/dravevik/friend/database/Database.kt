/*
 * Room database at schema version 1 with the friend table as its only entity.
 */
package com.dravevik.friend.database

import androidx.room.RoomDatabase
import com.dravevik.friend.bean.FriendResp

@androidx.room.Database(entities = [FriendResp::class], version = 1)
abstract class Database : RoomDatabase() {
    abstract fun friendDao(): DataDao
}
