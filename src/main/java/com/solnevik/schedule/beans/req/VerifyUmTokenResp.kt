/*
 * Holds a single mobile string, which is allowed to be null.
 */
package com.solnevik.schedule.beans.req

data class VerifyUmTokenResp(val mobile: String?)
