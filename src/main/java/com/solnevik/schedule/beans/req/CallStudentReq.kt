/*
 * Request body carrying a user id and a room id as strings.
 */
package com.solnevik.schedule.beans.req

data class CallStudentReq(
    val userId: String,
    val roomId: String
)
