/*
 * Declares the Room schema: which entity classes become tables, the schema version, and the DAO
 * getters the helper calls.
 */
package com.solnevik.schedule.helpers.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.calendar.store.LocalVideoDao
import app.calendar.store.TemporaryVideoDao
import app.calendar.store.TopicCacheDao
import com.solnevik.schedule.beans.database.TemporaryVideoEntity
import com.solnevik.schedule.beans.database.VideoLocalEntity
import com.solnevik.schedule.beans.resp.feeds.TopicsResp

/**
 * Version 7 must equal the end version of the last migration registered in DataBaseHelper.
 */
@Database(entities = [TopicsResp::class,VideoLocalEntity::class,TemporaryVideoEntity::class], version = 7)
abstract class TodoDataBase : RoomDatabase() {

    abstract fun temporaryVideoDao(): TemporaryVideoDao

    abstract fun topicCacheDao(): TopicCacheDao

    abstract fun localVideoDao(): LocalVideoDao
}
