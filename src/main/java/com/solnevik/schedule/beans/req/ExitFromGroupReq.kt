/*
 * Pairs a list of ids with a single group id in one request.
 */
package com.solnevik.schedule.beans.req

data class ExitFromGroupReq(
    var ids: List<Int>,
    var groupId: Int
)
