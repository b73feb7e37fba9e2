/*
 * Carries a single integer version number for the latest theme information.
 */
package com.solnevik.schedule.beans.resp

data class ThemeLastInfoResp(
    val version: Int
)
