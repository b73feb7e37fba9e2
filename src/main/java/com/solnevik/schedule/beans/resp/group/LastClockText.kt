/*
 * Pairs a nickname with a read-only text; userId is a string that defaults to "-1" when omitted.
 */
package com.solnevik.schedule.beans.resp.group

data class LastClockText(
    var nickname: String?,
    val text: String?,
    var userId: String? = "-1"
)
