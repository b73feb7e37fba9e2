/*
 * Request that pairs a clock user category id with a password string.
 */
package com.solnevik.schedule.beans.req

data class JoinGroupReq(
    var clockUserCategoryId: Int,
    var password : String)
