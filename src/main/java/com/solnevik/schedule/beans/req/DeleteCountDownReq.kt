/*
 * Request body naming, by integer id, the countdown to delete.
 */
package com.solnevik.schedule.beans.req

data class DeleteCountDownReq(
    val id: Int
)
