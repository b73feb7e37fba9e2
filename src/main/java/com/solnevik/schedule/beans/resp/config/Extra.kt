/*
 * Carries extra configuration with one optional flag, requireSchool, defaulting to null.
 */
package com.solnevik.schedule.beans.resp.config

data class Extra(
    val requireSchool: Boolean? = null
)
