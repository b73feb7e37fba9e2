/*
 * Wraps one nullable Int status and nothing else.
 */
package com.solnevik.schedule.beans.resp.room

data class GetGoodsResp(
    val status: Int?,
)
