/*
 * Holds an optional expiration time string and optional id, both defaulting to null.
 */
package com.solnevik.schedule.beans.resp

data class UpgradeDateResp(
    val expirationTime: String? = null,
    val id: Int? = null
)
