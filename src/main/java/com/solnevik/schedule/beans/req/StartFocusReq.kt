/*
 * Request that starts a focus session; its defaults are computed each time an instance is built,
 * with the start time set to the current time formatted by TimeUtils and code taken from
 * InviteState's current teamWork, or null when there is none.
 */
package com.solnevik.schedule.beans.req

import app.push.InviteState
import com.blankj.utilcode.util.TimeUtils

data class StartFocusReq(
    var content: String = "",
    var selfStudyStartTime: String = TimeUtils.millis2String(System.currentTimeMillis()),
    var planSelfStudyTime: Int = 0,
    var pattern: Int = 0,
    var code: String? = InviteState.getInstanceLazy().teamWork?.Code
)
