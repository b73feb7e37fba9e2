/*
 * Holds one page of system message items, plus a flag saying whether another page follows.
 */
package com.solnevik.schedule.beans.resp

data class SystemMsgResp(
    val data: List<SystemMsgDataBean>,
    val hasNext: Boolean
)
