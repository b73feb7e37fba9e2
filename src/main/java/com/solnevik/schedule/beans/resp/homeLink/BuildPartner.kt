/*
 * Carries a non-null invite code and nickname pair.
 */
package com.solnevik.schedule.beans.resp.homeLink

data class BuildPartner(
    val inviteCode: String,
    val nickname: String,
)
