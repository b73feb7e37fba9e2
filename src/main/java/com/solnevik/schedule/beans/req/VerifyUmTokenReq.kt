/*
 * Wraps a single non-null token string in an immutable data class.
 */
package com.solnevik.schedule.beans.req

data class VerifyUmTokenReq(val token: String)
