/*
 * Lazily created singleton that holds the Room friend database. database stays null until
 * buildDataBase runs with a Context, so callers must build it before using it.
 */
package com.dravevik.friend.database

import android.content.Context
import androidx.room.Room

/**
 * 好友数据库
 */
class FriendDataBaseHelper private constructor() {
    internal var database: Database? = null

    companion object {
        @get:JvmName("instance")
        val instance: FriendDataBaseHelper by lazy { FriendDataBaseHelper() }

        @JvmStatic
        fun getInstance(): FriendDataBaseHelper = instance
    }

    fun buildDataBase(app: Context) {
        // Calling this again replaces the held instance with a newly built one.
        database = Room.databaseBuilder(app, Database::class.java, "friend.db")
            .allowMainThreadQueries()
            .build()
    }

}
