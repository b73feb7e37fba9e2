/*
 * Room database with the single ImUserInfoEntity table, reached only through ImUserDao.
 */
package com.solnevik.schedule.im_lib.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [ImUserInfoEntity::class], version = 3, exportSchema = false)
abstract class ImDataBase : RoomDatabase() {
    abstract fun getImUserDao(): ImUserDao
}
