/*
 * Room database at schema version 1 that holds four study tables: packages, cards, study info and
 * study records. It exposes one DAO per table, and each getter returns the interface Room
 * generates for that area.
 */
package com.dravevik.studypackage.database

import androidx.room.RoomDatabase
import app.study.dao.PackageDao
import app.study.dao.StudyCardDao
import app.study.dao.StudyInfoDao
import app.study.dao.StudyRecordDao
import com.dravevik.studypackage.database.entity.CardInfoData
import com.dravevik.studypackage.database.entity.PackageInfoData
import com.dravevik.studypackage.database.entity.StudyInfoData
import com.dravevik.studypackage.database.entity.StudyRecordData

@androidx.room.Database(
    entities = [PackageInfoData::class, CardInfoData::class, StudyInfoData::class, StudyRecordData::class],
    version = 1
)
abstract class Database : RoomDatabase() {
    abstract fun packageInfoDao(): PackageDao

    abstract fun cardInfoDao(): StudyCardDao

    abstract fun studyInfoDao(): StudyInfoDao

    abstract fun studyRecordDao(): StudyRecordDao
}
