/*
 * Declares the Room row stored in temporary_video_tb, holding a user id, file hex, video name and
 * music file path. videoPath is mutable, starts empty and is not a column.
 */
package com.solnevik.schedule.beans.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "temporary_video_tb")
class TemporaryVideoEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "userId")
    val userId : Int,
    @ColumnInfo(name = "fileHex")
    val fileHex : String,
    @ColumnInfo(name = "videoName")
    val videoName : String,
    @ColumnInfo(name = "musicFilePath")
    val musicFilePath : String,
) {

    @Ignore    // 添加注释 表示更新的时候不要
    var videoPath = ""
}
