/*
 * Room entity for table studyRecord, keyed by a caller-supplied string id.
 */
package com.dravevik.studypackage.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @Description : 学习记录数据表
 */
@Entity(tableName = "studyRecord")
data class StudyRecordData(
    @PrimaryKey(autoGenerate = false)
    val id: String,
    val userId: Int? = null,
    val day: String? = null,
    val packageId: String? = null,
    val cardId: String? = null,
    var createTime: Long? = null,
    var updateTime: Long? = null,
) {
    /**
     * Equality compares only id; a non-StudyRecordData casts to null and compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? StudyRecordData)?.id == id
    }

    /**
     * Hashes only id to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
