/*
 * Wraps a single mutable integer id, with value equality from the data class.
 */
package com.solnevik.schedule.beans.req

data class IdReq(
    var id: Int
)
