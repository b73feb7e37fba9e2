/*
 * Sign-in request for a clock id and a day; passCode may be left out when constructing it.
 */
package com.solnevik.schedule.beans.req

data class SignInReq(
    var clockId: Int?,
    var day: String?,
    var passCode: String = "",
)
