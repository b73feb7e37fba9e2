/*
 * Holds three required, non-null strings plus a loginSwitch flag, the only field allowing null.
 */
package com.solnevik.schedule.beans.resp

data class EmImTokenResp(
    val expirateAt: String,
    val token: String,
    val username: String,
    val loginSwitch: Boolean?
)
