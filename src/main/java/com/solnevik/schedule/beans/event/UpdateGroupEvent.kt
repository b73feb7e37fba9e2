/*
 * Posts a group change on the default EventBus; only id is required, and every other field stays
 * null unless the sender sets it. coverImg alone is mutable.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.group.LastClockText
import org.greenrobot.eventbus.EventBus

class UpdateGroupEvent(
    val join: Boolean? = null,
    val name: String? = null,
    var coverImg: String? = null,
    val hasPassword: Boolean? = null,
    val clockNumber: Int? = null,
    val userTotal: Int? = null,
    val lastMessage: LastClockText? = null,
    val id: Int,
    val isDisband: Boolean? = null,
) {
    fun post() {
        EventBus.getDefault().post(this)
    }
}
