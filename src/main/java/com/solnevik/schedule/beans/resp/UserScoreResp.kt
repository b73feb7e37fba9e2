/*
 * Holds nullable credit and diamond values as a plain data pair.
 */
package com.solnevik.schedule.beans.resp

data class UserScoreResp(
    val credit: Int?,
    val diamond: Int?
)
