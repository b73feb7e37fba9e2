/*
 * Pairs two non-null integer counts, isRead and unRead, as read-only values.
 */
package com.solnevik.schedule.beans.resp

data class ScripIsReadedResp(
    val isRead: Int,
    val unRead: Int
)
