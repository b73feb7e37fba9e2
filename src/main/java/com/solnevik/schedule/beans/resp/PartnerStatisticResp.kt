package com.solnevik.schedule.beans.resp

/**
 * Holds three lists for the partner statistics; none of them is declared nullable.
 */
data class PartnerStatisticResp(
    val buddyTodo: List<BuddyTodo>,
    val selfStudy: List<SelfStudy>,
    val userTodo: List<UserTodo>
)
