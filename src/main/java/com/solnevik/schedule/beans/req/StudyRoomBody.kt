/*
 * Carries a name, a sex code and a target as a request body.
 */
package com.solnevik.schedule.beans.req

class StudyRoomBody(
    val name: String,
    val sex: Int,
    val target: String
)
