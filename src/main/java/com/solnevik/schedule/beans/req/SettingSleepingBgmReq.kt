/*
 * Request for sleep background-sound settings; all three fields are nullable and have no defaults,
 * so callers must pass each one.
 */
package com.solnevik.schedule.beans.req

data class SettingSleepingBgmReq(
    var hintSound: Int?,
    var hintSoundEndTime: String?,
    var logId: String?,
)
