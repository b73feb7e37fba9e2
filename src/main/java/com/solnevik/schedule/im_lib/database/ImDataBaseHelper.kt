package com.solnevik.schedule.im_lib.database

import androidx.room.Room
import com.solnevik.schedule.App

/**
 * The local store of chat users' names and pictures, opened on first use.
 */
class ImDataBaseHelper private constructor() {

    private val dao: ImUserDao by lazy {
        Room.databaseBuilder(App.instance, ImDataBase::class.java, "im_database.db")
            .allowMainThreadQueries()
            .build()
            .getImUserDao()
    }

    /** Adds the user, or replaces what was kept under the same imId. */
    fun insertImUserInfo(info: ImUserInfoEntity) = dao.addInfo(info)

    fun getImUserInfo(imId: String): ImUserInfoEntity? = dao.getIMUserInfoByImId(imId).firstOrNull()

    companion object {
        @get:JvmName("instance")
        val instance: ImDataBaseHelper by lazy { ImDataBaseHelper() }

        @JvmStatic
        fun getInstance(): ImDataBaseHelper = instance
    }
}
