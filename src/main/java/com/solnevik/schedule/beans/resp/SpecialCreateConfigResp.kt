/*
 * A list of Config entries with a popup flag, server time and popup texts; every field is nullable
 * and has no default.
 */
package com.solnevik.schedule.beans.resp

data class SpecialCreateConfigResp(
    val configs: List<Config>?,
    val showDonatePop: Boolean?,
    val serverTime: String?,
    val popText: String?,
    val popSubText: String?
    )
