/*
 * Holds a phone string and an auth_check string; the type field alone may be null.
 */
package com.solnevik.schedule.beans.req

data class PhoneVerification(val phone: String, val type:Int?,val auth_check:String)
