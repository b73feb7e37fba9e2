package com.solnevik.schedule.beans.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, inserting with id 0 lets SQLite assign the next row id.
 */
@Entity(tableName = "local_video_tb")
class VideoLocalEntity (
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "userId")
    val userId : Int,
    @ColumnInfo(name = "state")
    val state : Int,
    @ColumnInfo(name = "fileHex")
    val fileHex : String

)
