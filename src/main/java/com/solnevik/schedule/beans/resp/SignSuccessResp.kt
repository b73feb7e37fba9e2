package com.solnevik.schedule.beans.resp

import com.solnevik.schedule.beans.resp.feeds.FakePushBean

/**
 * 完成打卡
 */
data class SignSuccessResp(
        var clockTime: String?,
        var clockTimeFormat:String?,
        var clockMsg: String?,
        var clockProgressMsg:String?,
        var cumCount:Int?,
        var fakePush: FakePushBean?,
        var preRank:Int?,
        var rank:Int?,
        var completeCount: Int?,
        var state: Int?,
)
