/*
 * Topic row cached by Room in the table topic_cache, keyed by id; count is its only required
 * field.
 */
package com.solnevik.schedule.beans.resp.feeds

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "topic_cache")
data class TopicsResp(

    @PrimaryKey
    val id: Int?,
    val name: String?,
    val tag: Int?,
    val count: Int,
    val view: Int?
) : Serializable
