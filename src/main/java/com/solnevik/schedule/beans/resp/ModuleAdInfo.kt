/*
 * Pairs an adid with a securityKey, and either one may be null.
 */
package com.solnevik.schedule.beans.resp

data class ModuleAdInfo(
    val adid: String?,
    val securityKey: String?
)
