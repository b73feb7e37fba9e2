/*
 * Holds one system message with its text, title, picture, jump type and destination; every field
 * is non-null and none has a default.
 */
package com.solnevik.schedule.beans.resp

data class SystemMsgDataBean (
    val content: String,
    val createTime: String,
    val destination: String,
    val id: Int,
    val jumpType: Int,
    val length: Int,
    val picture: String,
    val title: String,
    val type: Int,
    val useTitle: Boolean,
    val userId: Int,
    val width: Int
)
