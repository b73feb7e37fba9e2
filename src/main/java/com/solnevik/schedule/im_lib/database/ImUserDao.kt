/*
 * Room access to the cached chat users in tb_im_user.
 */
package com.solnevik.schedule.im_lib.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ImUserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addInfo(item: ImUserInfoEntity)

    /**
     * At most one row, imId being the primary key; an empty list when unknown.
     */
    @Query("SELECT * FROM tb_im_user WHERE imId=:imId")
    fun getIMUserInfoByImId(imId: String): List<ImUserInfoEntity>
}
