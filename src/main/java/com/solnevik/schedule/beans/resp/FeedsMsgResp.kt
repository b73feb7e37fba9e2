/*
 * Holds a list of MsgData with a hasNext flag; neither field accepts null.
 */
package com.solnevik.schedule.beans.resp

data class FeedsMsgResp(
    val data: List<MsgData>,
    val hasNext: Boolean
)
