package com.solnevik.schedule.im_lib.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 counts as unset and Room assigns a new row id on insert.
 */
@Entity(tableName = "tb_user_relation")
class ImUserRelationEntity(@PrimaryKey(autoGenerate = true) val id: Long,
                    @ColumnInfo(name = "userId") val userId: String,
                    @ColumnInfo(name = "relation") val relation: Int
)
